package com.elveria.lcr.iq.sdk.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Logger whose tag defaults to the simple name of the class that creates it.
 */
@SuppressWarnings("UnusedDeclaration")
public class AIPLogger
{
    // This is whether to include the (<filename>:<linenumber>) in the log entries
    // used when debugging difficult to find stuff.
    public static boolean showTrace = false;
    /**
     * Log.INFO, used by the constructors that take no level.
     */
    @SuppressWarnings("SameParameterValue")
    private static final int DEFAULT_LEVEL = Log.INFO;
    // This is the global log level to override just this tag or whether to use the default log level.
    public static int globalLevel = Log.ERROR;
    public static String globalTag = "AIP";
    /**
     * Levels per tag; an entry here overrides the global, instance and wrapper checks for that
     * tag.
     */
    private static Map<String, Integer> globalTagLevels = new HashMap<>();

    /**
     * Set the tag string. Call this early in the app to set the
     * global tag for this package.
     *
     * @param tag
     */
    @SuppressWarnings("unused")
    public static void setGlobalTag(String tag)
    {
        globalTag = tag;
    }

    /**
     *
     * Set the tag level. Log for only this tag.
     *
     * @param tag
     * @param level
     */
    @SuppressWarnings("unused")
    public static void setTagLevel(@NonNull String tag, int level)
    {
        globalTagLevels.put(tag, level);
    }

    @SuppressWarnings("unused")
    public static void clearTagLevel(@NonNull String tag)
    {
        globalTagLevels.remove(tag);
    }

    /**
     * Shared by every instance; replacing it through setLogWrapper changes the output of all
     * loggers at once.
     */
    private static LogWrapper logWrapper = new AIPLogger.LogCatWrapper();

    /**
     * Interface for a log wrapper that is used to send log messages to the log system.
     */
    @SuppressWarnings("unused")
    public interface LogWrapper
    {
        boolean isLoggable(String tag, int level);

        void print(int level, String tag, String msg);
    }

    /**
     * This class wraps the logcat logging mechanism. Use this class if you
     * want to go directly to the android logcat. Otherwise you may roll
     * your own as long as it implements the LogWrapper interface.
     */
    private static class LogCatWrapper implements LogWrapper
    {
        @Override
        public boolean isLoggable(String tag, int level)
        {
            return Log.isLoggable(tag, level);
        }

        @Override
        public void print(int level, String tag, String msg)
        {
            // Levels outside VERBOSE..ASSERT are dropped without output.
            switch ( level ) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;

            case Log.DEBUG:
                Log.d(tag, msg);
                break;

            case Log.INFO:
                Log.i(tag, msg);
                break;

            case Log.WARN:
                Log.w(tag, msg);
                break;

            case Log.ERROR:
                Log.e(tag, msg);
                break;

            case Log.ASSERT:
                Log.wtf(tag, msg);
                break;

            default:
                break;
            }
        }
    }

    /**
     * Sets the current static LogWrapper to use in all instances of AIPLoggers.
     *
     * @param wrapper a LogWrapper implementation, e.g. {@link LogCatWrapper}
     */
    @SuppressWarnings("unused")
    public static void setLogWrapper(LogWrapper wrapper)
    {
        logWrapper = wrapper;
    }

    private String className = null;
    private String tag = "<unknown>";

    public int level = Log.INFO;

    @SuppressWarnings("WeakerAccess")
    public AIPLogger(String tag, int level)
    {
        // need the exact name of the class where this logger will be helping
        className = getTraceElement().getClassName();
        // Copy the tag and truncate it to 23 characters
        // and set the filter level for this tag
        setTag(tag);
        this.level = level;
    }

    public AIPLogger(String tag)
    {
        this(tag, DEFAULT_LEVEL);
    }

    @SuppressWarnings("unused")
    public AIPLogger(int level)
    {
        // This logger defaults its tag to the name of the class where it is being employed.
        StackTraceElement ste = getTraceElement();
        className = ste.getClassName();
        // Copy the tag and truncate it to 23 characters
        // and set the filter level for this tag
        setTag(getClassSimpleName(className));
        this.level = level;
    }

    @SuppressWarnings("WeakerAccess")
    public AIPLogger()
    {
        this(DEFAULT_LEVEL);
    }

    /**
     * Set logger's tag
     *
     * @param tag
     */
    @SuppressWarnings("WeakerAccess")
    public AIPLogger setTag(String tag)
    {
        // Tags longer than 23 characters are cut, which is the tag limit Log.isLoggable enforces
        // on older Android versions.
        if ( tag.length() > 23 ) {
            tag = tag.substring(0, 23);
        }
        this.tag = tag;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public String getTag()
    {
        return tag;
    }

    @SuppressWarnings("WeakerAccess")
    public String getClassName()
    {
        return className;
    }

    /**
     * Simply format the log message based on format string
     *
     * @param fmt
     * @param args
     *
     * @return
     */
    private String formatMessage(String fmt, Object... args)
    {
        String msg = String.format(Locale.getDefault(), fmt, args);
        if ( showTrace ) {
            StackTraceElement ste = getTraceElement();
            msg += String.format(Locale.getDefault(), " (%s:%d)", ste.getFileName(), ste.getLineNumber());
        }
        return msg;
    }


    /**
     * Decide whether a message of the given level is logged.
     *
     * @param level the log level to be used for this log message.
     *
     * @return true for loggable, false otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean isLoggable(int level)
    {
        // A level set for this tag overrides everything else
        if ( globalTagLevels.containsKey(tag) ) {
            // A per-tag level can also block messages that the global level would let through.
            return ( level >= globalTagLevels.get(tag) );
        }
        if ( level >= globalLevel ) {
            return true;
        }
        // if this logger's level or greater, then log message.
        if ( level >= this.level ) {
            return true;
        }
        if ( this.logWrapper.isLoggable(globalTag, level) ) {
            return true;
        }
        return this.logWrapper.isLoggable(tag, level);
    }

    @SuppressWarnings("unused")
    public void v(String fmt, Object... args)
    {
        if ( !isLoggable(Log.VERBOSE) ) {
            return;
        }
        logWrapper.print(Log.VERBOSE, tag, formatMessage(fmt, args));
    }

    @SuppressWarnings("unused")
    public void d(String fmt, Object... args)
    {
        if ( !isLoggable(Log.DEBUG) ) {
            return;
        }
        logWrapper.print(Log.DEBUG, tag, formatMessage(fmt, args));
    }

    @SuppressWarnings("unused")
    public void i(String fmt, Object... args)
    {
        if ( !isLoggable(Log.INFO) ) {
            return;
        }
        logWrapper.print(Log.INFO, tag, formatMessage(fmt, args));
    }

    @SuppressWarnings("unused")
    public void w(String fmt, Object... args)
    {
        if ( !isLoggable(Log.WARN) ) {
            return;
        }
        logWrapper.print(Log.WARN, tag, formatMessage(fmt, args));
    }

    @SuppressWarnings("unused")
    public void e(String fmt, Object... args)
    {
        // Typically log errors as well. Still use tag level to filter out.
        if ( !isLoggable(Log.ERROR) ) {
            return;
        }
        logWrapper.print(Log.ERROR, tag, formatMessage(fmt, args));
    }

    @SuppressWarnings("unused")
    public void wtf(String fmt, Object... args)
    {
        if ( !isLoggable(Log.ASSERT) ) {
            return;
        }
        logWrapper.print(Log.ASSERT, tag, formatMessage(fmt, args));
    }

    /**
     * This is a convenience method of printing out the stack trace programmatically that is
     * outside of an exception handler.
     *
     * @param name an optional name describing why the stack trace was printed.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void printTrace(String name)
    {
        // Both lines are logged at DEBUG, so nothing appears unless DEBUG passes isLoggable.
        d("StackTrace: %s", name);
        d(AIPLogger.getStackTraceString(AIPLogger.getStackTrace()));
    }

    /**
     * Format the stack trace array into a string,
     * one "at" line per element
     *
     * @param trace
     *
     * @return
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static String getStackTraceString(StackTraceElement[] trace)
    {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        for ( StackTraceElement aTrace : trace ) {
            pw.append("\tat").append(aTrace.toString()).append("\n");
        }
        pw.flush();
        return sw.toString();
    }

    /**
     * Get the stack trace of current running thread while ignoring junk ones.
     * This is relatively expensive.
     *
     * @return stack trace array
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static StackTraceElement[] getStackTrace()
    {
        // Skips frames of java.lang.Thread and of this class, starting from index 1, so the first
        // element returned is the first frame outside the logger.
        StackTraceElement[] trace = ( Thread.currentThread().getStackTrace() );
        int i;
        for ( i = 1; i < trace.length; i++ ) {
            String name = trace[i].getClassName();
            if ( name.indexOf("java.lang.Thread") != 0 &&
                 !name.equals(AIPLogger.class.getName())
                    ) {
                break;
            }
        }
        // If every frame is skipped the array is empty, and getTraceElement and getCallerTrace
        // then throw.
        return ( Arrays.copyOfRange(trace, i, trace.length) );
    }

    /**
     * Get the trace element of the caller of the method that calls {@link #getCallerTrace()}.
     * For example
     *     method1() -> method2() -> getCallerTrace() : will return the trace element of method1().
     *
     * @return trace element of the caller's caller; {@link #getTraceElement()} gives the caller
     */
    @SuppressWarnings("WeakerAccess")
    public static StackTraceElement getCallerTrace()
    {
        StackTraceElement[] trace = ( AIPLogger.getStackTrace() );
        if( trace.length < 2 || trace[1] == null ) {
            return trace[0];
        }
        return trace[1];
    }

    /**
     * Get the current class who is running method.
     * Current caller who is about to execute the method.
     * Therefore, must be used within the method scope appropriately.
     *
     * @return trace element that is just before this method, i.e. {@link #getCallerTrace()} caller
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static StackTraceElement getTraceElement()
    {
        return getStackTrace()[0];
    }

    /**
     * Get the simple name for a class,
     * minimum memory and elegant name
     *
     * @param className
     *
     * @return
     */
    @SuppressWarnings({"WeakerAccess"})
    public static String getClassSimpleName(String className)
    {
        // With no dot the index is 0, so the whole name is returned.
        return ( className.substring(className.lastIndexOf('.') + 1) );
    }

    /**
     * Get the simple name for an object,
     * minimum memory and elegant name
     *
     * @param obj
     *
     * @return
     */
    @SuppressWarnings("WeakerAccess")
    public static String getClassSimpleName(Object obj)
    {
        return obj != null ? getClassSimpleName(obj.getClass()) : "<null>";
    }

    /**
     * Get the simple name for a class,
     * minimum memory and elegant name
     *
     * @param clazz
     *
     * @return
     */
    @SuppressWarnings("WeakerAccess")
    public static String getClassSimpleName(Class<?> clazz)
    {
        return getClassSimpleName(clazz.getName());
    }
}
