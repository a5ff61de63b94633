package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.SDKCommandException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

/**
 * Used this class to give commands to devices by id.
 */
public class CommandManager {
    //if true allow to over write the command.
    private Boolean allowOverWriteCommand = false;
    //the owning service.
    private SdkService service;


    /**
     * Device lookups and localized error texts both come from the owning service.
     */
    public CommandManager(@NonNull SdkService sdkService) {
        service = sdkService;

    }

    /**
     * Add command to the device specified by device id, using the current over write setting.
     *
     * @param deviceUniqueId The unique device id.
     * @param lcrCommand     The command to run on the device.
     * @throws SDKCommandException If the device is not found.
     */
    public void addCommand(@NonNull String deviceUniqueId, @NonNull LCR_COMMAND lcrCommand) throws SDKCommandException {
        // Reads the shared over write setting at call time, so a later setAllowOverWriteCommand
        // affects only later calls.
        addCommand(deviceUniqueId, lcrCommand, allowOverWriteCommand);
    }

    /**
     * Add command to the device specified by device id.
     *
     * @param deviceUniqueId          The unique device id.
     * @param lcrCommand              The command to run on the device.
     * @param overWriteCurrentCommand Whether the command may over write a command already on the device.
     * @throws SDKCommandException If the device is not found.
     */
    public void addCommand(@NonNull String deviceUniqueId, @NonNull LCR_COMMAND lcrCommand, @NonNull Boolean overWriteCurrentCommand)
            throws SDKCommandException {

        // An unknown id yields null here, which is turned into an SDKCommandException instead of a
        // NullPointerException.
        Device aDevice = service.deviceManager.getDevice(deviceUniqueId);
        if (aDevice == null) {
            throw new SDKCommandException(service.rText.get(R.string.device_not_found));
        }

        // The device's command handler decides what happens when a command is already running,
        // based on overWriteCurrentCommand.
        aDevice.command.addCommandToRun(lcrCommand, overWriteCurrentCommand);

    }

    /**
     * Cancel the command on the device specified by device id.
     *
     * @param deviceUniqueId           The unique device id.
     * @param cancelCommandDescription The reason of cancel command.
     * @throws SDKCommandException If the device is not found.
     */
    public void cancelCommand(@NonNull String deviceUniqueId, @Nullable String cancelCommandDescription) throws SDKCommandException {


        Device aDevice = service.deviceManager.getDevice(deviceUniqueId);
        if (aDevice == null) {
            throw new SDKCommandException(service.rText.get(R.string.device_not_found));
        }

        // The description may be null and is passed on unchanged.
        aDevice.command.cancelCommand(cancelCommandDescription);

    }

    /**
     * Get whether added commands may over write a previous command.
     *
     * @return true if over writing is allowed.
     */
    public Boolean getAllowOverWriteCommand() {
        return allowOverWriteCommand;
    }

    /**
     * Set whether added commands may over write a previous command.<br>
     *
     * @param overWrite true enables over writing, false disables it.
     */
    public void setAllowOverWriteCommand(@NonNull Boolean overWrite) {
        // Applies to every later addCommand call without an explicit overwrite flag, for all
        // devices.
        allowOverWriteCommand = overWrite;
    }
}
