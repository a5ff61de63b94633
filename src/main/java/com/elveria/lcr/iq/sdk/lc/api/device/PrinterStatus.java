/*
 * Tracks printer status flags that arrive packed into one integer, reports each flag change to the
 * device's listeners, and adapts how often a new status read is due. setValuesFromLCRData decodes
 * the integer, stores each flag in valueMap, and stretches or resets the interval that needUpdate
 * checks. On disconnect, every known flag is reported as changed to null and the map returns to
 * unknown. After releaseAllResources no listener is called.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_PRINTER_STATUS;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

import java.util.HashMap;
import java.util.Map;

@Keep
public class PrinterStatus extends DeviceBase {
    // Printer Status update timer values.
    private static final Long MAX_UPDATE_INTERVAL = 10000L;   // 10 Sek.
    private static final Long TIMER_MULTIPLY_IN_ERROR = 2L;   // multiplier
    private final Long MIN_UPDATE_INTERVAL = 1000L;           // 1 Sek.
    /**
     * Time of the last setValuesFromLCRData call in milliseconds; starting at 0 makes needUpdate
     * true on its first check.
     */
    private Long lastUpdated = 0L;
    private Long updateInterval = MIN_UPDATE_INTERVAL;

    private LCR_PRINTER_STATUS newState = null;

    private final Map<LCR_PRINTER_STATUS, Boolean> valueMap = new HashMap<>();

    private Boolean allowNotifyListeners = true;

    public PrinterStatus(@NonNull Device device) {
        super(device);
        // Every status starts as null, meaning not yet read, so the first decoded value of each
        // flag counts as a change.
        for (LCR_PRINTER_STATUS item : LCR_PRINTER_STATUS.values()) {
            valueMap.put(item, null);
        }
    }

    @Override
    void releaseAllResources() {
        allowNotifyListeners = false;

        valueMap.clear();
    }

    @Override
    void doConnectProcess() {
    }

    @Override
    void doDisconnectProcess() {
        resetAndNotifyAllValues();
    }

    private void resetAndNotifyAllValues() {
        for (Map.Entry<LCR_PRINTER_STATUS, Boolean> item : valueMap.entrySet()) {
            // Only flags that had a value are reported, as a change to null with the last value
            // given as the old one.
            if (item.getValue() != null) {
                notifyListeners(item.getKey(), null, item.getValue());
            }
        }
        valueMap.clear();
        for (LCR_PRINTER_STATUS item : LCR_PRINTER_STATUS.values()) {
            valueMap.put(item, null);
        }
    }

    /**
     * Set all Printer value coded as Integer inside LCR_Data
     *
     * @param lcrData - LCR_PRINTER_STATUS coded as Integer.
     */
    public void setValuesFromLCRData(Integer lcrData) {
        // The timestamp is taken before the null check, so a null read still postpones the next
        // needUpdate.
        this.lastUpdated = System.currentTimeMillis();
        if (lcrData == null) {
            return;
        }
        for (LCR_PRINTER_STATUS item : LCR_PRINTER_STATUS.values()) {
            Boolean newValue = (lcrData & item.getValue()) > 0;
            Boolean oldValue = valueMap.get(item);
            // equals against a null old value is false, so each flag is reported on its first
            // read.
            if (!newValue.equals(oldValue)) {
                valueMap.put(item, newValue);
                notifyListeners(item, newValue, oldValue);
            }
        }
        // The interval drops back to 1000 ms once neither ERROR_WARNING nor OFFLINE is set;
        // otherwise it grows by one step.
        if (!valueMap.get(LCR_PRINTER_STATUS.ERROR_WARNING) && !valueMap.get(LCR_PRINTER_STATUS.OFFLINE)) {
            resetUpdateInterval();
        } else {
            addUpdateIntervalOnError();
        }
    }

    public LCR_PRINTER_STATUS getPrinterState() {
        return newState;
    }

    private void notifyListeners(LCR_PRINTER_STATUS item, Boolean newValue, Boolean oldValue) {
        if ((device == null) || (!allowNotifyListeners)) {
            return;
        }
        if (device.getDeviceListener() != null) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onPrinterStateChanged(device, item, newValue, oldValue);
            }
        }
    }

    public Boolean needUpdate() {
        // True once more than updateInterval milliseconds have passed since the last status read.
        return (System.currentTimeMillis() - lastUpdated) > updateInterval;
    }

    private void resetUpdateInterval() {
        this.updateInterval = MIN_UPDATE_INTERVAL;
    }

    private void addUpdateIntervalOnError() {
        // Each read with an error or offline flag adds 2000 ms: 1000, 3000, 5000, 7000, 9000, then
        // 11000 is capped to 10000.
        this.updateInterval += (TIMER_MULTIPLY_IN_ERROR * MIN_UPDATE_INTERVAL);
        if (this.updateInterval > MAX_UPDATE_INTERVAL) {
            this.updateInterval = MAX_UPDATE_INTERVAL;
        }
    }
}
