/*
 * Validates print and cancel requests for a device and passes them to that device's printer
 * command. New print jobs get an id from an ever-increasing counter, which is returned only when
 * the device accepts the job.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.SDKCommandException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class PrintManager {

    private final String PRINT_WORK_ID_FORMAT = "print-work-%d";

    @NonNull
    private SdkService service;

    /**
     * Starts at 1, so the first job id is "print-work-1", the next "print-work-2", and so on; the
     * atomic counter keeps ids distinct across threads.
     */
    @NonNull
    private AtomicLong printWorkCounter = new AtomicLong(1L);

    public PrintManager(@NonNull SdkService service) {
        this.service = service;
    }

    @Nullable
    public String addPrintWork(@NonNull String deviceId, @NonNull byte[] data) throws SDKCommandException {
        final Device device = service.deviceManager.getDevice(deviceId);
        if(device == null) {
            throw new SDKCommandException(service.rText.get(R.string.print_command_failed), new Throwable(service.rText.get(R.string.device_not_found)));
        }

        // Only a length above the limit is rejected; data exactly at the limit is accepted.
        if(data.length > LcpDef.LCP_DATASIZELIMIT.intValue()) {
            throw new SDKCommandException(service.rText.get(R.string.print_command_failed), new Throwable(service.rText.get(R.string.data_size_too_long)));
        }

        // The id is taken before the device is asked, so a refused job still uses up its number
        // and the next accepted job skips it.
        final String generatedPrintWorkId = this.getPrintWorkId();

        if(device.printerCommand.addPrintWork(generatedPrintWorkId, data)) {
            return generatedPrintWorkId;
        }

        // Null means the device refused the job, unlike a missing device or oversized data, which
        // throw.
        return null;
    }

    @NonNull
    public Boolean cancelPrintWork(@NonNull String deviceId) throws SDKCommandException {
        final Device device = service.deviceManager.getDevice(deviceId);
        if(device == null) {
            throw new SDKCommandException(service.rText.get(R.string.print_command_failed), new Throwable(service.rText.get(R.string.device_not_found)));
        }

        // The localized cancel-by-user text is passed as the reason, and the device's answer is
        // returned as is.
        return device.printerCommand.cancelPrintWork(service.rText.get(R.string.operation_cancel_by_user));
    }

    @NonNull
    private String getPrintWorkId() {
        return String.format(Locale.getDefault(), PRINT_WORK_ID_FORMAT, printWorkCounter.getAndAdd(1));
    }
}
