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
     * Reports a device state transition; both the previous and the new state may be null.
     */
    void onDeviceStateChanged(@NonNull Device device, @Nullable LCR_DEVICE_STATE currentDeviceStatus, @Nullable LCR_DEVICE_STATE newDeviceStatus);

    /**
     * Printer status is always given; the idle and alarm flags may be null.
     */
    void onPrinterStateChanged(@NonNull Device device, @NonNull LCR_PRINTER_STATUS printerStatus, @Nullable Boolean isPrinterIdle, @Nullable Boolean isPrinterAlarm);

    /**
     * The delivery code is always given; its validity and the expiry of the previous code may be
     * null.
     */
    void onDeliveryCodeChanged(@NonNull Device device, @NonNull LCR_DELIVERY_CODE deliveryCodeState, @Nullable Boolean isDeliveryCodeValid, @Nullable Boolean isPreviousDeliveryCodeExpired);

    void onSwitchStateChanged(@NonNull Device device, @Nullable LCR_SWITCH_STATE previousStatus, @Nullable LCR_SWITCH_STATE currentStatus);

    void onSecurityLevelChanged(@NonNull Device device, @Nullable LCR_SECURITY_LEVEL previousLevel, @Nullable LCR_SECURITY_LEVEL currentLevel);

    void onMessageStateChanged(@NonNull Device device, @Nullable LCR_MESSAGE_STATE previousMessageStatus, @Nullable LCR_MESSAGE_STATE currentMessageStatus);

    /**
     * The delivery status is always given; the valid and expired flags may be null.
     */
    void onDeliveryStatusChanged(@NonNull Device device, @NonNull LCR_DELIVERY_STATUS deliveryStatus, @Nullable Boolean isDeliveryStatusValid, @Nullable Boolean isDeliveryStatusExpired);

    void onDeliveryActiveStateChanged(@NonNull Device device, @Nullable Boolean isDeliveryActive);

    /**
     * The A to D status is always given, together with nullable valid and changed flags.
     */
    void onAtoDStateChanged(@NonNull Device device, @NonNull LCR_ADCCODE_STATUS atoDState, @Nullable Boolean isAtoDValid, @Nullable Boolean isAtoDChanged);

    void onCommunicationStatusChanged(@NonNull Device device, @Nullable LCR_COMMUNICATION_STATUS previousCommunicationStatus, @Nullable LCR_COMMUNICATION_STATUS currentCommunicationStatus);

    /**
     * Reports one command's state transition; the command is always given, either state may be
     * null.
     */
    void onCommandStatusChanged(@NonNull Device device, @NonNull LCR_COMMAND command, @Nullable COMMAND_STATE previousState, @Nullable COMMAND_STATE currentState);

    /**
     * A print job is identified by printId, which later reaches onPrintSuccess or onPrintFailed.
     */
    void onPrintStateChange(@NonNull Device device, @NonNull String printId, @Nullable PRINTING_STATE previousPrintState, @Nullable PRINTING_STATE currentPrintState);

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
    void onFieldWriteStatusChanged(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String comment, @Nullable FIELD_WRITE_STATE previousWriteState, @Nullable FIELD_WRITE_STATE currentWriteState);

    void onFieldWriteSuccess(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String comment);

    /**
     * The error may be null even when the write failed.
     */
    void onFieldWriteFailed(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String comment, @Nullable Throwable error);
}
