/*
 * Callbacks for field data requests on a device: a request being added or failing to be added, its
 * moves between request states, its removal with a comment, its failure, and the data returned for
 * it. Each result delivers a ResponseField together with the RequestField that asked for it, so a
 * listener can match the data to its request.
 */
package com.elveria.lcr.iq.sdk.lc.interfaces;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.ResponseField;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_REQUEST_STATES;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

public interface SdkFieldDataListenerToService {
    /**
     * Carries the same pair of ResponseField and RequestField as onFieldDataRequestSuccess.
     */
    void onFieldDataChanged(@NonNull Device device, @NonNull ResponseField responseField, @NonNull RequestField requestField);

    void onFieldDataRequestAddSuccess(@NonNull Device device, @NonNull RequestField requestField, @NonNull Boolean isUpdate);

    /**
     * Reports a request that could not be added, with the cause, whereas onFieldDataRequestFailed
     * carries a failure and no ResponseField.
     */
    void onFieldDataRequestAddFailed(@NonNull Device device, @NonNull RequestField requestField, @NonNull Throwable throwable);

    void onFieldDataRequestRemoved(@NonNull Device device, @NonNull RequestField requestField, @NonNull String comment);

    /**
     * newState is the state entered and oldState the state being left.
     */
    void onFieldDataRequestStateChanged(@NonNull Device device, @NonNull RequestField requestField, @NonNull FIELD_REQUEST_STATES newState, @NonNull FIELD_REQUEST_STATES oldState);

    void onFieldDataRequestFailed(@NonNull Device device, @NonNull RequestField requestField, @NonNull Throwable throwable);

    void onFieldDataRequestSuccess(@NonNull Device device, @NonNull ResponseField responseField, @NonNull RequestField requestField);
}
