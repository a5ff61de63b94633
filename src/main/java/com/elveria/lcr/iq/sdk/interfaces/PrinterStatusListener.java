package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_PRINTER_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.PRINTING_STATE;

/**
 * Allows the application to listen to changes in the printer's state.
 */
@Keep
public interface PrinterStatusListener extends SdkListenerBase {

    /**
     * Triggered whenever a printer status changes.
     * <p>
     *
     * @param requestId : The request id
     * @param device    : The LCR device where the data is being read
     * @param status    : The printer status that was changed
     * @param oldValue  : The old value of the printer status
     * @param newValue  : The new updated value of the printer status
     */
    void onPrinterStatusChanged( @NonNull String requestId,
                                  @NonNull DeviceInfo device,
                                  @NonNull LCR_PRINTER_STATUS status,
                                  @Nullable Boolean oldValue,
                                  @Nullable Boolean newValue);

    /**
     * Happens whenever the print state changes of a document
     * <p>
     *
     * @param requestId    : The request id
     * @param device       : The LCR device where the data is being read
     * @param documentName : The name of the document being printed
     * @param oldState     : The old printing state
     * @param newState     : The new printing state
     */
    void onPrintStatusChanged ( @NonNull String requestId,
                                @NonNull DeviceInfo device,
                                @NonNull String documentName,
                                @Nullable PRINTING_STATE oldState,
                                @Nullable PRINTING_STATE newState);

    /**
     * Gets triggered when the document is printed successfully.
     * <p>
     *
     * @param requestId    : The request id
     * @param device       : The LCR device where the data is being read
     * @param documentName : The name of the document being printed
     */
    void onPrintSuccess (  @NonNull String requestId,
                           @NonNull DeviceInfo device,
                           @NonNull String documentName );

    /**
     * Gets triggered whenever there is an error with a print request.
     * <p>
     *
     * @param requestId    : The request id
     * @param device       : The LCR device where the data is being read
     * @param documentName : The name of the document being printed
     * @param throwable    : The exception with the reason why the print failed.
     */
    void onPrintFailed (  @NonNull String requestId,
                          @NonNull DeviceInfo device,
                          @NonNull String documentName,
                          @Nullable Throwable throwable );
}
