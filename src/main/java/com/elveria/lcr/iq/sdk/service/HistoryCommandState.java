/*
 * Holds one command's state transition: the command, its new and previous COMMAND_STATE, and an
 * optional Throwable. HistoryManager keeps one of these per device and copies the four values into
 * a reply object when they are read. Every field has a setter, so a stored instance can change
 * after it is recorded.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;

public class HistoryCommandState extends HistoryBase {

    @NonNull
    private LCR_COMMAND command;
    @Nullable
    private COMMAND_STATE newValue, oldValue;
    /**
     * Holds a Throwable, not a string. HistoryManager.setCommandStateHistory always passes null
     * here, so on that path it stays null until setErrorMessage is called.
     */
    @Nullable
    private Throwable errorMessage;

    public HistoryCommandState(@NonNull LCR_COMMAND command, @Nullable COMMAND_STATE newValue, @Nullable COMMAND_STATE oldValue, @Nullable Throwable errorMessage) {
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
