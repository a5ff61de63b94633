/*
 * Records one state transition of a command: which command, the state it moved to and from, and an
 * optional error. Only classes in this package can construct it, but the public setters let any
 * holder change every field afterwards.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;

public class HistoryReplyCommandState {

    @NonNull
    private LCR_COMMAND command;

    @Nullable
    private COMMAND_STATE newValue;

    @Nullable
    private COMMAND_STATE oldValue;

    /**
     * Despite the name this holds the Throwable itself, not its message text, and stays null when
     * the transition carried no error.
     */
    @Nullable
    private Throwable errorMessage;

    /**
     * The states are given new-first, then old; callers must keep that order because both
     * parameters share the same type.
     */
    HistoryReplyCommandState(@NonNull LCR_COMMAND command, @Nullable COMMAND_STATE newValue, @Nullable COMMAND_STATE oldValue, @Nullable Throwable errorMessage) {
        this.command = command;
        this.newValue = newValue;
        this.oldValue = oldValue;
        this.errorMessage = errorMessage;
    }

    @NonNull
    public LCR_COMMAND getCommand() {
        return command;
    }

    public void setCommand(@NonNull LCR_COMMAND command) {
        this.command = command;
    }

    @Nullable
    public COMMAND_STATE getNewValue() {
        return newValue;
    }

    public void setNewValue(@Nullable COMMAND_STATE newValue) {
        this.newValue = newValue;
    }

    @Nullable
    public COMMAND_STATE getOldValue() {
        return oldValue;
    }

    public void setOldValue(@Nullable COMMAND_STATE oldValue) {
        this.oldValue = oldValue;
    }

    @Nullable
    public Throwable getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(@Nullable Throwable errorMessage) {
        this.errorMessage = errorMessage;
    }
}
