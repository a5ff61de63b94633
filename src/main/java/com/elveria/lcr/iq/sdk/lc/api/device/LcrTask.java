package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.TASK.TASK_TYPE;
import com.elveria.lcr.iq.sdk.utils.TimeSet;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * Base class for scheduled tasks, ordered by their next start time
 */
public abstract class LcrTask implements Delayed {
    private String id;
    private Long startTime;
    TASK_TYPE taskType = TASK_TYPE.NONE;
    /**
     * Null means the number of runs is not limited.
     */
    private Long runCountLeft = null;
    private Long runCount = 0L;
    private Long delay;
    private Long firstStartDelay;
    private Integer errorCounter = 0;
    private Boolean paused = false;

    LcrTask(@NonNull String id, @NonNull TimeSet startWaitTime, @NonNull TimeSet scheduleStartTime) {
        this.id = id;
        this.firstStartDelay = startWaitTime.getDuration(TimeUnit.MILLISECONDS);
        // Only a positive interval makes the task repeat; otherwise delay stays null, and
        // updateRunTime would then throw on unboxing.
        if (scheduleStartTime.getDuration(TimeUnit.MILLISECONDS) > 0) {
            this.startTime = System.currentTimeMillis() + scheduleStartTime.getDuration(TimeUnit.MILLISECONDS);
            this.delay = scheduleStartTime.getDuration(TimeUnit.MILLISECONDS);
        }

        // runCount is always 0 here, so the first start is always now plus the first-start delay,
        // and it overwrites the start time set just above. For example, a 500 ms wait with a 2000
        // ms interval first runs after 500 ms.
        if (runCount == 0)
            this.startTime = System.currentTimeMillis() + firstStartDelay;
    }

    /**
     * Returns the remaining delay associated with this object, in the
     * given time unit.
     *
     * @param unit the time unit
     * @return the remaining delay; zero or negative values indicate
     * that the delay has already elapsed
     */
    @Override
    public long getDelay(@NonNull TimeUnit unit) {
        // The value is negative once the start time has passed, which a DelayQueue treats as ready
        // to run.
        return unit.convert(this.startTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Compares this Delayed object with the specified Delayed for order.
     * A paused task always sorts after the other one; otherwise the task
     * with the smaller startTime comes first.
     *
     * @return a positive integer, zero, or a negative integer as this > o.
     * zero only  if the two items are equal priority (so they can be sorted arbitrarily)
     */
    @Override
    public int compareTo(@NonNull Delayed o) {
        // Casts o to LcrTask, so comparing with any other Delayed type throws ClassCastException.
        if (o == null)
            return 0;
        // A paused task sorts after an active one; two tasks in the same state go by startTime.
        if (paused != ((LcrTask) o).paused)
            return paused ? 1 : -1;

        if (this.startTime < ((LcrTask) o).startTime)
            return -1;

        if (this.startTime > ((LcrTask) o).startTime)
            return 1;

        return 0;
    }

    /**
     * Get the type of task.
     *
     * @return the task type
     */
    public TASK_TYPE getTaskType() {
        return taskType;
    }

    /**
     * Get the next run start time from the current time is added to the delay of the TASK
     */
    public void updateRunTime() {
        // Measured from now, not from the last planned start, so a late run pushes back every
        // later run.
        this.startTime = System.currentTimeMillis() + delay;
    }

    /**
     * The delay between runs; null if the task is not a recurring task
     *
     * @return the delay in miliseconds
     */
    public Long getDelay() {
        return delay;
    }


    /**
     * Change the delay for this task and schedule the next run from the current time
     *
     * @param delay the new delay in milliseconds; null is ignored
     */
    public void setDelay(Long delay) {
        // Setting a delay also moves the next start to now plus that delay.
        if (delay != null) {
            this.delay = delay;
            updateRunTime();
        }
    }

    /**
     * Get the number of runs left
     *
     * @return the runs left, or null if not limited
     */
    public Long getRunCountLeft() {
        return runCountLeft;
    }

    /**
     * Decrease the number of runs left, if it is limited
     */
    public void decRunCountLeft() {
        // A count that is not limited stays null. A limited count can drop below zero if it keeps
        // being decreased.
        if (runCountLeft != null)
            runCountLeft--;
    }

    /**
     * Get the number of times the task has been executed
     *
     * @return the run count
     */
    public Long getRunCount() {
        return runCount;
    }

    /**
     * Increase the count of times the task has been executed. It does not change the number of runs left
     */
    public void addRunCount() {
        runCount++;
    }

    public void addErrorCounter() {
        errorCounter++;
    }

    public void resetErrorCounter() {
        errorCounter = 0;
    }

    /**
     * Pause or resume the task
     *
     * @param paused the new pause state; null is ignored
     */
    public void setPaused(Boolean paused) {
        if (paused != null) {
            this.paused = paused;
        }
    }

    /**
     * Check is task is runnable or is to be paused
     *
     * @return true if the task is paused
     */
    public Boolean isPaused() {
        return paused;
    }

    /**
     * get the task name for checking
     *
     * @return the tasks name
     */
    public String getId() {
        return id;
    }

    /**
     * set the task name
     *
     * @param id the tasks name; null is ignored
     */
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        }
    }
    void setRunCountLeft(Long runCountLeft) {
        this.runCountLeft = runCountLeft;
    }

}
