/*
 * Keeps a duration as a long count in a base unit (milliseconds unless changed), plus a separate
 * display unit that plain numbers are read and written in. Constructors and setters convert
 * incoming values into the base unit, and getters convert back out. The add and dec methods
 * accumulate in the base unit, and changing the base unit rescales the stored count.
 */
package com.elveria.lcr.iq.sdk.utils;

import java.util.concurrent.TimeUnit;

public class TimeSet {

    private TimeUnit baseTimeUnit = TimeUnit.MILLISECONDS;

    /**
     * Always held in baseTimeUnit, never in timeUnit.
     */
    private Long duration;

    private TimeUnit timeUnit;

    public TimeSet() {
        this(0L, TimeUnit.MILLISECONDS);
    }

    public TimeSet(Number millisecond) {
        this(millisecond, TimeUnit.MILLISECONDS);
    }

    public TimeSet(TimeUnit timeUnit) {
        this(0L, timeUnit);
    }

    public TimeSet(Number duration, TimeUnit timeUnit) {
        if (timeUnit == null) {
            this.timeUnit = TimeUnit.MILLISECONDS;
        } else {
            this.timeUnit = timeUnit;
        }

        if (duration == null) {
            this.duration = 0L;
        } else {
            // For example, 2 with SECONDS is stored as 2000 when the base is milliseconds;
            // TimeUnit.convert saturates instead of overflowing.
            this.duration = baseTimeUnit.convert(duration.longValue(), this.timeUnit);
        }
    }

    public Long getDuration(TimeUnit timeUnit) {
        if (timeUnit != null)
            return timeUnit.convert(duration, baseTimeUnit);
        
        // Conversion to a coarser unit truncates, so 1500 ms read in SECONDS gives 1.
        return this.timeUnit.convert(duration, baseTimeUnit);
    }

    public Number getDuration() {
        return this.timeUnit.convert(duration, baseTimeUnit);
    }

    public Boolean setDuration(Number duration, TimeUnit timeUnit) {
        if (duration == null) return false;

        TimeUnit tmpTimeU;

        if (timeUnit == null) {
            // A null unit here means the base unit, not the display unit.
            tmpTimeU = baseTimeUnit;
        } else {
            tmpTimeU = timeUnit;
        }

        this.duration = baseTimeUnit.convert(duration.longValue(), tmpTimeU);

        return true;
    }

    public Boolean setDuration(Number duration) {
        if (duration == null) return false;

        this.duration = baseTimeUnit.convert(duration.longValue(), this.timeUnit);

        return true;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public boolean setTimeUnit(TimeUnit timeUnit) {
        if (timeUnit == null) return false;

        // Stored duration is not rescaled, so the same stored count now reads out in the new unit.
        this.timeUnit = timeUnit;

        return true;
    }

    public Boolean addDuration(TimeSet duration) {
        if (duration != null) {
            // The other instance's count is taken from its own base unit, so instances with
            // different bases combine correctly.
            this.duration += baseTimeUnit.convert(duration.duration, duration.getBaseTimeUnit());
            return true;
        }

        return false;
    }
    public Boolean addDuration(Number duration) {
        if (duration != null) {
            // The number is read in this instance's display unit.
            this.duration += baseTimeUnit.convert(duration.longValue(), timeUnit);
            return true;
        }
        return false;
    }

    public Boolean decDuration(TimeSet duration) {
        if (duration != null) {
            this.duration -= baseTimeUnit.convert(duration.duration, duration.getBaseTimeUnit());
            return true;
        }

        return false;
    }

    public Boolean decDuration(Number duration) {
        if (duration != null) {
            this.duration -= baseTimeUnit.convert(duration.longValue(), timeUnit);
            return true;
        }
        return false;
    }

    public TimeUnit getBaseTimeUnit() {
        return baseTimeUnit;
    }

    public Boolean setBaseTimeUnit(TimeUnit timeUnit) {
        if (timeUnit == null) return false;

        Long tmpDuration = duration;
        TimeUnit tmpTimeUnit = baseTimeUnit;

        baseTimeUnit = timeUnit;

        // For example, rebasing 2500 ms to SECONDS stores 2, and rebasing back gives 2000, not
        // 2500.
        duration = baseTimeUnit.convert(tmpDuration, tmpTimeUnit);

        return true;
    }
}
