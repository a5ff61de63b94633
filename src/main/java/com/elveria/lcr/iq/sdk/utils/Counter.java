/*
 * All three numbers are held as Long. Null constructor arguments become 0, and each setter or
 * adjuster given null returns false and leaves the state as it was; otherwise these methods return
 * true. The over, under and equal checks compare only counter with the base; storeValue and
 * message are carried along and never read by the class itself.
 */
package com.elveria.lcr.iq.sdk.utils;

/**
 * Counter is a simple counter class that can be used across an app.
 *
 * A counter has a base value, a counter value, a stored value and a message.
 * The counter can be incremented or decremented and compared to the base value
 * to tell whether it is over, under or equal to it.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Counter
{
    private Long counterBase;
    private Long counter;
    private Long storeValue;
    private String message;

    public Counter()
    {
        this(0);
    }

    public Counter(Number counterBase)
    {
        this(counterBase, 0, null, 0);
    }

    public Counter(Number counterBase, Integer counterValue)
    {
        this(counterBase, counterValue, null, 0);
    }

    public Counter(Number counterBase, String message)
    {
        this(counterBase, 0, message, 0);

    }

    public Counter(Number counterBase, Number counterValue, String message)
    {
        this(counterBase, counterValue, message, 0);
    }

    public Counter(Number counterBase, String message, Number storeValue)
    {
        this(counterBase, 0, message, storeValue);
    }

    // Every other constructor comes here with 0 for the numbers it omits; any Number subtype is
    // narrowed through longValue, so a Double 2.9 is stored as 2.
    public Counter(Number counterBase, Number counterValue, String message, Number storeValue)
    {
        this.message = message;
        if (counterBase == null) {
            this.counterBase = 0L;
        } else {
            this.counterBase = counterBase.longValue();
        }
        if (counterValue == null) {
            counter = 0L;
        } else {
            counter = counterValue.longValue();
        }
        if (storeValue == null) {
            this.storeValue = 0L;
        } else {
            this.storeValue = storeValue.longValue();
        }
    }

    public Number getBaseValue()
    {
        return counterBase;
    }

    // Setting the base does not touch counter, so the result of the next comparison can change at
    // once.
    public Boolean setBaseValue(Number count)
    {
        if (count == null) {
            return false;
        }
        counterBase = count.longValue();
        return true;
    }

    public String getMessage()
    {
        return message;
    }

    public Boolean setMessage(String message)
    {
        this.message = message;
        return true;
    }

    public Boolean setCounter(Number number)
    {
        if (number == null) {
            return false;
        }
        counter = number.longValue();
        return true;
    }

    public Number getCounter()
    {
        return counter;
    }

    public Boolean addCounter()
    {
        // Long arithmetic wraps, so incrementing Long.MAX_VALUE gives Long.MIN_VALUE.
        counter++;
        return true;
    }

    public Boolean addCounter(Number value)
    {
        if (value == null) {
            return false;
        }
        // The argument is narrowed with longValue before adding, so adding 1.7 adds 1.
        counter += value.longValue();
        return true;
    }

    public Boolean decCounter()
    {
        counter--;
        return true;
    }

    public Boolean decCounter(Number value)
    {
        if (value == null) {
            return false;
        }
        counter -= value.longValue();
        return true;
    }

    public Boolean setStoreValue(Number value)
    {
        if (value == null) {
            return false;
        }
        storeValue = value.longValue();
        return true;
    }

    public Number getStoredValue()
    {
        return storeValue;
    }

    public Boolean isCounterOver()
    {
        // Example: base 5 and counter 6 gives true; counter 5 or 4 gives false.
        return counterBase < counter;
    }

    public Boolean isCounterUnder()
    {
        // Example: base 5 and counter 4 gives true; counter 5 gives false.
        return counterBase > counter;
    }

    public Boolean isCounterEqual()
    {
        // Both fields are Long, so equals compares their values; comparing with == would compare
        // boxed objects and could fail for values outside the small cached range.
        return counterBase.equals(counter);
    }
}
