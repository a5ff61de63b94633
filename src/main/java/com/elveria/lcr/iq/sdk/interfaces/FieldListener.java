package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.ResponseField;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_REQUEST_STATES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.FIELD_WRITE_STATE;

import java.util.List;

/**
 * This listener is notified whenever data request from the SDK is pending, progressing, and
 * eventually fail or succeed.
 */
@Keep
public interface FieldListener extends SdkListenerBase {

    /**
     * Triggered on when the device receives and decodes the field information sent over
     * the network. It is a good idea to cache this information for deeper care and feeding
     * interrogation, future use cases, validation, and writing to the in a safe and field-application-usable
     * format and method.
     *
     * @param requestId : The request id for the field.
     * @param device    : The device where the data is being read.
     * @param fields    : Returns the decoded field information.
     */
    void onFieldInfoChanged( @NonNull String requestId,
                             @NonNull DeviceInfo device,
                             @Nullable List<FieldItem> fields );

    /**
     * Triggered when the device receives a field watch change
     * <p>
     *
     * @param requestId : The request id for the field being written to
     * @param device    : The LCR device where the data is being read
     * @param response  : The data sent back to the device
     */
    void onFieldReadDataChanged( @NonNull String requestId,
                                  @NonNull DeviceInfo device,
                                  @NonNull ResponseField response,
                                  @NonNull RequestField request );

    /**
     * Notifies a request has failed.
     * <p>
     *
     * @param requestId : The request id for the field being written to
     * @param device    : The LCR device where the data is being read
     */
    void onFieldDataRequestFailed( @NonNull String requestId,
                                  @NonNull DeviceInfo device,
                                  @NonNull RequestField request,
                                  @Nullable Throwable throwable );

    /**
     * Notifies when a field data request has been successfully removed
     * <p>
     *
     * @param requestId : The request id for the field being written to
     * @param device    : The LCR device where the data is being read
     */
    void onFieldDataRequestRemoved( @NonNull String requestId,
                                  @NonNull DeviceInfo device,
                                  @NonNull RequestField request,
                                  @NonNull String watchId );



    /**
     * Notifies when a watch for specific field data is added
     * successfully. This only indicates that a watch was successfully
     * added. Events for data successful collected or failed are listed
     * below.
     * <b>onFieldDataRequestFailed</b>
     * <b>onFieldDataRequestSuccess</b>
     * <p>
     *
     * @param requestId : The request id for the field being written to
     * @param device    : The LCR device where the data is being read
     */
    void onFieldDataRequestAddSuccess( @NonNull String requestId,
                                       @NonNull DeviceInfo device,
                                       @NonNull RequestField request,
                                       @Nullable Boolean reader);


    /**
     * Happens when a field data watch was rejected by the reader.
     *
     * @param requestId : The request id for the field being written to
     * @param device    : The LCR device where the data is being read
     */
    void onFieldDataRequestAddFailed( @NonNull String requestId,
                                      @NonNull DeviceInfo device,
                                      @NonNull RequestField request,
                                      @Nullable Throwable throwable);


    /**
     * Notifies when the fields data request's state has changed
     * </p>
     *
     * @param requestId  : The request id for the field being written to
     * @param device     : The LCR device where the data is being read
     * @param oldState   : The old value of the FIELD_REQUEST_STATES
     * @param newState   : The new updated value of FIELD_REQUEST_STATES
     */
    void onFieldDataRequestStateChanged( @NonNull String requestId,
                                         @NonNull DeviceInfo device,
                                         @NonNull RequestField request,
                                         @Nullable FIELD_REQUEST_STATES oldState,
                                         @Nullable FIELD_REQUEST_STATES newState);





    /**
     * Notification sent when the reader successfully processes a field data request
     * and returns data that has not been processed or evaluated.
     *
     * @param requestId : The request id for the field being written to
     * @param device    : The LCR device where the data is being read
     * @param request   : The data request that was sent to the device
     * @param response  : The data sent back to the device
     */
    void onFieldDataRequestSuccess(  @NonNull String requestId, @NonNull DeviceInfo device,
                                     @NonNull ResponseField response, @NonNull RequestField request);


    /**
     * Happens whenever the field write state changes. When the onFieldWriteFailed method is called, an
     * exception previous thrown with the reason why the request failed.
     *
     * @param requestId the unique request id for the field being written to
     * @param device    the LCR device where the data is being read from.
     * @param field     the data field that was requested to be written to
     * @param hexValue  the data sent to the device encoded as a hex string
     * @param oldState  the old state of the request
     * @param newState  the new FIELD_WRITE_STATE
     */
    void onFieldWriteStatusChanged( @NonNull String requestId,
                                    @NonNull DeviceInfo device,
                                    @NonNull FieldItem field,
                                    @NonNull String hexValue,
                                    @Nullable FIELD_WRITE_STATE oldState,
                                    @Nullable FIELD_WRITE_STATE newState );

    /**
     * Happens when the device has successfully written data to a particular item in the fieldController
     *  store.
     *
     * @param requestId the unique request id for the field being written to
     * @param device    the LCR device where the data is being read from.
     * @param field     the data field that was requested to be written to
     * @param hexValue  the data sent to the device encoded as a hex string
     */
    void onFieldWriteSuccess( @NonNull String requestId,
                              @NonNull DeviceInfo device,
                              @NonNull FieldItem field,
                              @NonNull String hexValue );


    /**
     * Happens when the device fails to write data to a particular item in the fieldController
     * store
     *
     * @param requestId the unique request id for the field being written to
     * @param device    the LCR device where the data is being read from.
     * @param field     the data field that was requested to be written to
     * @param hexValue  the data sent to the device encoded as a hex string
     */
    void onFieldWriteFailed( @NonNull String requestId,
                             @NonNull DeviceInfo device,
                             @NonNull FieldItem field,
                             @NonNull String hexValue,
                             @Nullable Throwable throwable);

}
