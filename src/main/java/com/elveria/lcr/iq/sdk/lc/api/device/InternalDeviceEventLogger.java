package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.utils.AIPLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A class which will be aggregated into each device and will hold a list of the communication
 * events between the network and the device.
 * <b>
 * When a change of cycle/round occurred the events counter will be reset back to zero and start over.
 * <b>
 * This mechanism is very important to identify issues in the process of communication between the
 * driver and the device and will allow us to understand where is the error occurred and if it is
 * error one time or a repetitive error. Also will help to know if there is any check or related
 * over checks which are been preformed in the process.
 * <b>
 * The logger also capable to print out events into logcat to support debug functionality.
 */
public class InternalDeviceEventLogger {
    private final AIPLogger logger = new AIPLogger();
    private final static String DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss:S";
    /**
     * Once the cycle counter goes past this value, the next added event wraps it back to zero.
     */
    private final Integer CYCLE_COUNTER_RESET_LIMIT = 999;
    private Boolean printErrorsToScreen = false;
    private Boolean printWarningsToScreen = false;
    private Boolean printInfoToScreen = false;
    private Boolean printDebugToScreen = false;
    private Boolean printAllEventsInError = false;
    /**
     * SimpleDateFormat is not thread-safe, so getTimeStamp uses it under its own lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
    private final List<InternalEvent> events = new ArrayList<>();
    private final Device device;
    private Integer cycleCounter = 0;

    public InternalDeviceEventLogger(@NonNull Device device) {
        this.device = device;
    }

    /**
     * Will clear all the events in the list and get ready to start tracking a new cycle.
     */
    public void reset() {
        synchronized (events) {
            // Resetting an already-empty list does not advance the cycle counter, so empty cycles
            // are not numbered.
            if (!events.isEmpty()) {
                cycleCounter++;
                events.clear();
            }
        }
    }

    /**
     * Will add a new event to the internal list of events.
     *
     * @param event - The <b>data object</b> of the event to add
     */
    public void addEvent(@NonNull InternalEvent event) {
        synchronized (events) {
            events.add(event);
        }

        // Printing happens outside the lock, so the index printed can shift if another thread
        // resets the list meanwhile.
        printSingleEventToLogger(event);

        // Example: the 1000th reset makes the counter 1000, and the next added event sets it back
        // to 0, so printed cycle numbers stay within three digits.
        if (cycleCounter > CYCLE_COUNTER_RESET_LIMIT) {
            cycleCounter = 0;
        }
    }

    /**
     * Will add a new event to the internal list of events based on the main fields.
     *
     * @param type   - The type of the event
     * @param status - The severity/status level of the event between error, warning info and debug
     * @param name   - The name of the method/function where the event was trigger
     * @param data   - A String value which represent the internal state of the device during the event
     */
    public void addEvent(@NonNull InternalEvent.EVENT_TYPES type, @NonNull InternalEvent.EVENT_STATUS status, @NonNull String name, @NonNull String data) {
        addEvent(new InternalEvent(getTimeStamp(), type, status, name, data));
    }

    /**
     * Will return an array of all events from the start of the cycle and as long as there is no re-set.
     * <p>
     * <b>
     * The format of each item in the array will be as follow: [time-stamp] [type] [status] [name] - [data]
     *
     * @return String Array of events or null if no events
     */
    @Nullable
    public String[] getEventsAsStringArray() {
        synchronized (events) {
            // Returns null rather than an empty array when nothing is logged.
            if (events.size() == 0) return null;
            final String[] returnArr = new String[events.size()];
            Integer i = 0;

            for (InternalEvent eventItem : events) {
                returnArr[i++] = eventItem.toString();
            }

            return returnArr;
        }
    }

    /**
     * @return the list of all events from the start of the round to this current point of time
     */
    @NonNull
    public List<InternalEvent> getEventsAsObjects() {
        synchronized (events) {
            // Returns the live list itself, not a copy. Callers iterating it are not protected by
            // the lock once this method returns.
            return events;
        }
    }

    /**
     * Will print single event to the logcat window according to the status/severity level of
     * the event and how the logger has been configured
     *
     * @param event - an internal event to be printed
     */
    private void printSingleEventToLogger(InternalEvent event) {
        if (event == null) return;

        switch (event.getStatus()) {
            case ERROR:
                if (printErrorsToScreen) {
                    if (printAllEventsInError) {
                        // The full trace is printed up to and including the error event, because
                        // the event is added before printing.
                        logger.e("---- EVENTS TRACE START : %s | %s", device.getDeviceInfoMessage(), event.toShortFormat());
                        Integer i = 1;
                        // Iterates the event list without holding its lock.
                        for (InternalEvent item : events) {
                            logger.e("%d - %s", i++, item.toShortFormat());
                        }
                        logger.e("----- EVENTS TRACE END  : %s | %s", device.getDeviceInfoMessage(), event.toShortFormat());
                    } else {
                        // The index comes from indexOf, which gives the first equal entry, so a
                        // repeated event object prints its earlier position.
                        logger.e("[%03d/%02d] - %s | %s", cycleCounter, events.indexOf(event), device.getDeviceInfoMessage(), event.toShortFormat());
                    }
                }
                break;
            case WARN:
                if (printWarningsToScreen)
                    logger.w("[%03d/%02d] - %s | %s", cycleCounter, events.indexOf(event), device.getDeviceInfoMessage(), event.toShortFormat());
                break;
            case INFO:
                if (printInfoToScreen)
                    logger.i("[%03d/%02d] - %s | %s", cycleCounter, events.indexOf(event), device.getDeviceInfoMessage(), event.toShortFormat());
                break;
            case DEBUG:
            case UNKNOWN:
            default:
                if (printDebugToScreen)
                    logger.d("[%03d/%02d] - %s | %s", cycleCounter, events.indexOf(event), device.getDeviceInfoMessage(), event.toShortFormat());
        }
    }

    private void printEventsToLogger() {
        synchronized (events) {
            for (InternalEvent eventItem : events) {
                printSingleEventToLogger(eventItem);
            }
        }
    }

    /**
     * Try to get a formative timestamp, using {@link Calendar} to return
     * the current system date/time accurate down to milli-seconds
     *
     * @return - A string formative value of the current date/time in milli-second accuracy
     */
    private String getTimeStamp() {
        try {
            final Date today = Calendar.getInstance().getTime();
            synchronized (dateFormat) {
                return dateFormat.format(today);
            }
        } catch (Exception ignore) {
            // Formatting failures never throw; the event is logged with this placeholder time
            // instead.
            return "Unknown date/time";
        }
    }

    /**
     * When set to TRUE, the logger will print also warning messages into the logcat window
     *
     * @param enable - TRUE or FALSE
     */
    public void setWarningLevelEnabled(Boolean enable) {
        // A null value disables the level, the same as false.
        if ((enable != null) && enable) {
            printWarningsToScreen = true;
        } else {
            printWarningsToScreen = false;
        }
    }

    /**
     * When set to TRUE, the logger will print also Error messages into the logcat window
     *
     * @param enable - TRUE or FALSE
     */
    public void setErrorLevelEnabled(Boolean enable) {
        if ((enable != null) && enable) {
            printErrorsToScreen = true;
        } else {
            printErrorsToScreen = false;
        }
    }

    /**
     * When set to TRUE, the logger will print also general information messages into the logcat window
     *
     * @param enable - TRUE or FALSE
     */
    public void setInfoLevelEnabled(Boolean enable) {
        if ((enable != null) && enable) {
            printInfoToScreen = true;
        } else {
            printInfoToScreen = false;
        }
    }

    /**
     * When set to TRUE, the logger will print also debug information messages into the logcat window
     *
     * @param enable - TRUE or FALSE
     */
    public void setDebugLevelEnabled(Boolean enable) {
        if ((enable != null) && enable) {
            printDebugToScreen = true;
        } else {
            printDebugToScreen = false;
        }
    }
}
