package com.elveria.lcr.iq.sdk.lc.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.LCRCommunicationException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.FIELD_WRITE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_ADCCODE_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMUNICATION_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_CODE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_MESSAGE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_PRINTER_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SECURITY_LEVEL;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SWITCH_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.PRINTING_STATE;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

/**
 * Act as a message listener between service and SDK framework.
 */
public interface SdkDeviceListenerToService {
    /**
     * Reports a device state transition, new state first; both the new and the previous state may
     * be null.
     */
    void onDeviceStateChanged(@NonNull Device device, @Nullable LCR_DEVICE_STATE newValue, @Nullable LCR_DEVICE_STATE oldValue);

    /**
     * The printer status bit is always given; its new and old values may be null.
     */
    void onPrinterStateChanged(@NonNull Device device, @NonNull LCR_PRINTER_STATUS bit, @Nullable Boolean newValue, @Nullable Boolean oldValue);

    /**
     * The delivery code is always given; its new and old values may be null.
     */
    void onDeliveryCodeChanged(@NonNull Device device, @NonNull LCR_DELIVERY_CODE code, @Nullable Boolean newValue, @Nullable Boolean oldValue);

    void onSwitchStateChanged(@NonNull Device device, @Nullable LCR_SWITCH_STATE newValue, @Nullable LCR_SWITCH_STATE oldValue);

    void onSecurityLevelChanged(@NonNull Device device, @Nullable LCR_SECURITY_LEVEL newValue, @Nullable LCR_SECURITY_LEVEL oldValue);

    void onMessageStateChanged(@NonNull Device device, @Nullable LCR_MESSAGE_STATE newValue, @Nullable LCR_MESSAGE_STATE oldValue);

    /**
     * The delivery status bit is always given; its new and old values may be null.
     */
    void onDeliveryStatusChanged(@NonNull Device device, @NonNull LCR_DELIVERY_STATUS bit, @Nullable Boolean newValue, @Nullable Boolean oldValue);

    void onDeliveryActiveStateChanged(@NonNull Device device, @Nullable Boolean isDeliveryActive);

    /**
     * The A to D status bit is always given, together with its nullable new and old values.
     */
    void onAtoDStateChanged(@NonNull Device device, @NonNull LCR_ADCCODE_STATUS bit, @Nullable Boolean newValue, @Nullable Boolean oldValue);

    void onCommunicationStatusChanged(@NonNull Device device, @Nullable LCR_COMMUNICATION_STATUS newValue, @Nullable LCR_COMMUNICATION_STATUS oldValue);

    /**
     * Reports one command's state transition; the command is always given, either state may be
     * null.
     */
    void onCommandStatusChanged(@NonNull Device device, @NonNull LCR_COMMAND command, @Nullable COMMAND_STATE newValue, @Nullable COMMAND_STATE oldValue);

    /**
     * A print job is identified by printId, which later reaches onPrintSuccess or onPrintFailed.
     */
    void onPrintStateChange(@NonNull Device device, @NonNull String printId, @Nullable PRINTING_STATE newValue, @Nullable PRINTING_STATE oldValue);

    void onPrintSuccess(@NonNull Device device, @NonNull String printId);

    /**
     * The error may be null, so handlers must not assume a cause is present.
     */
    void onPrintFailed(@NonNull Device device, @NonNull String printId, @Nullable Throwable error);

    void onCommandSuccess(@NonNull Device device, @NonNull LCR_COMMAND command);

    /**
     * The error may be null, so handlers must not assume a cause is present.
     */
    void onCommandFailed(@NonNull Device device, @NonNull LCR_COMMAND command, @Nullable Throwable error);

    /**
     * The communication error may be null.
     */
    void onCommunicationOnError(@NonNull Device device, @Nullable LCRCommunicationException error);

    /**
     * A field write reports its item and comment; either write state may be null.
     */
    void onFieldWriteStatusChanged(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String comment, @Nullable FIELD_WRITE_STATE newValue, @Nullable FIELD_WRITE_STATE oldValue);

    void onFieldWriteSuccess(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String comment);

    /**
     * The error may be null even when the write failed.
     */
    void onFieldWriteFailed(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String comment, @Nullable Throwable error);
}
