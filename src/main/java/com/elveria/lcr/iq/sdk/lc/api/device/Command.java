/*
 * Holds at most one pending LCR_COMMAND for a device and moves it through COMMAND_STATE values,
 * reporting each transition to the device's listeners. A caller first queues a command with
 * addCommandToRun, which throws when the device refuses new activity, when an existing command may
 * not be overwritten, or while one is running. runCommand then sends it as an LCP COMMAND message
 * and marks it RUN, then SUCCESS or FAILED. Disconnect and release cancel any pending command.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.SDKCommandException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

public class Command extends DeviceBase {


    /**
     * Last state reported; compared with each new state so listeners hear only real status
     * changes.
     */
    private COMMAND_STATE status = COMMAND_STATE.NONE;


    private LCR_COMMAND command;

    public Command(@NonNull Device device) {
        super(device);
    }


    @Override
    void releaseAllResources() {
        this.cancelCommand("Command canceled : Device is in close process (user request) ");
    }

//region DeviceBase

    @Override
    void doConnectProcess() {
    }


    @Override
    void doDisconnectProcess() {
        this.cancelCommand("Command canceled : Device is disconnected");
    }

//endregion

//region Methods

    public void runCommand(){
        if(this.command != null) {
            try {
                device.addUserInfoEvent(SDK_TEXT.USER_COMMAND);
                device.command.setCommandState(COMMAND_STATE.RUN);
                // The command's numeric value is sent; if this throws, SUCCESS is skipped and the
                // catch reports FAILED with the exception.
                device.lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.USER_COMMAND, LCP_MSG_DEF.COMMAND, command.value.intValue());
                device.command.setCommandState(COMMAND_STATE.SUCCESS);
                device.addUserInfoEvent(SDK_TEXT.USER_COMMAND_OK);
            } catch (Exception e) {
                device.addUserErrorEvent(SDK_TEXT.USER_COMMAND_FAIL, SDK_ERROR_CODES.USER_REQUEST_ERROR);
                this.setCommandState(COMMAND_STATE.FAILED, e);

            } finally {
                // Clearing in finally means a queued command runs at most once, whether it
                // succeeded or failed, and must be queued again to repeat.
                this.command = null;
            }
        }
    }

    public void addCommandToRun(@NonNull LCR_COMMAND command, @NonNull Boolean allowOverRideOldCommand) throws SDKCommandException {
        String errorMsg = null;
        //first check if we have occurred error
        String devError = device.allowNewUserActivity();
        // Checks run in priority order: a device refusal wins over the overwrite and still-running
        // checks, and the first message found becomes the cause of the thrown exception.
        if(devError != null){
            errorMsg = device.rt.get(R.string.device_no_new_activities) + " (" + devError + ")";
        } else if(!allowOverRideOldCommand && this.command != null){
            // we have command and we are not allow to override
            errorMsg = device.rt.get(R.string.previous_operation_overwrite_not_allowed);
        }
        else if(this.command != null && this.status == COMMAND_STATE.RUN){
            // we have command and it not complete so we don't allow to override
            errorMsg = device.rt.get(R.string.previous_operation_active);
        }

        if(errorMsg != null){
            throw new SDKCommandException(device.rt.get(R.string.issued_command_add_failed),
                    new Throwable(errorMsg));
        }

        //if we have command it will be overriden
        if(this.command != null){
            // An existing command is reported as OVERWRITE before it is replaced; otherwise the
            // new command is reported as NONE, which only notifies when the previous state
            // differs, e.g. after a SUCCESS.
            this.setStatus(this.command, COMMAND_STATE.OVERWRITE,null);
        } else
            this.setStatus(command, COMMAND_STATE.NONE, null);

        this.command = command;
        // Every accepted command ends in WAITING until runCommand picks it up.
        this.setStatus(this.command, COMMAND_STATE.WAITING,null);
    }

    private void setStatus(@NonNull LCR_COMMAND command, @NonNull COMMAND_STATE newStatus, @Nullable Throwable error){
        //update about command status
        this.notifyCommandStatusChangeListener(command, this.status, newStatus);
        // The status-change callback fires first; FAILED and CANCELED then also fire the failure
        // callback with the error, and SUCCESS fires the success callback.
        switch (newStatus){
            case FAILED:
            case CANCELED:
                this.notifyCommandFailedListener(command, error);
                break;
            case SUCCESS:
                this.notifyCommandSuccessListener(command);
                break;
        }
        // Stored only after all callbacks, so the next call compares against this state.
        this.status = newStatus;
    }

    public void cancelCommand(@Nullable String cause) {
        if(this.command != null){
            this.setStatus(this.command, COMMAND_STATE.CANCELED, new Throwable(cause));
            this.command = null;
        }
    }

    public void setCommandState(COMMAND_STATE newState) {
        setCommandState(newState, null);
    }

    public void setCommandState(COMMAND_STATE newState, Throwable cause) {
        this.setStatus(this.command, newState, cause);
    }

    private void notifyCommandStatusChangeListener(@NonNull LCR_COMMAND command,
                                                   @Nullable COMMAND_STATE oldStatus,
                                                   @Nullable COMMAND_STATE newStatus){
        // Repeating the same state, e.g. NONE to NONE, sends no status callback.
        if(oldStatus != newStatus) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onCommandStatusChanged(device, command, newStatus, oldStatus);
            }
        }
    }
    private void notifyCommandFailedListener(@NonNull LCR_COMMAND command,
                                                   @Nullable Throwable errorMessage){
        for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
            listener.onCommandFailed(device, command, errorMessage);
        }
    }
    private void notifyCommandSuccessListener(@NonNull LCR_COMMAND command){
        for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
            listener.onCommandSuccess(device, command);
        }
    }
//endregion

}
