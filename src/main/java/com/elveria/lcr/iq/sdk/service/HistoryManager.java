/*
 * Keeps, per device, the latest reported value of each kind of device event so it can be read back
 * later: connection, state, switch, command, delivery, printer, print job, security level,
 * communication, and field reads and writes. Each kind has its own map keyed by the device's
 * manager id. Setters take a Device and key by device.getDeviceManagerId(), while getters take
 * that id as a string, so callers must pass the same id. Single-value kinds are replaced on each
 * update, and per-code kinds and field reads build up in one object per device. Most getters
 * return null or an empty list unless service.deviceManager still knows the device.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.ResponseField;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.FIELD_WRITE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMUNICATION_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_CODE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_MESSAGE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_PRINTER_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SECURITY_LEVEL;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SWITCH_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.PRINTING_STATE;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HistoryManager {

    /**
     * Used only by getters, to confirm through service.deviceManager.getDevice that the id still
     * names a known device before history is returned.
     */
    private final SdkService service;

    HistoryManager(SdkService service) {
        this.service = service;
    }

    /**
     * ConcurrentHashMap lets setters and getters run on different threads without locking the map.
     * Compound create-if-absent steps are guarded by synchronized methods instead.
     */
    private final Map<String, HistoryFieldReadData> historyReadFieldData = new ConcurrentHashMap<>();
    private final Map<String, HistoryFieldWriteData> historyWriteFieldData = new ConcurrentHashMap<>();
    private final Map<String, HistoryCommandState> historyCommandState = new ConcurrentHashMap<>();
    /**
     * Holds only non-null flags: a null state removes the entry, so a cleared flag and one never
     * set read the same.
     */
    private final Map<String, Boolean> historyDeliveryActiveState = new ConcurrentHashMap<>();

    private final Map<String, List<FieldItem>> historyFieldItemList = new ConcurrentHashMap<>();

    /**
     * These six maps share HistoryEnumTypes, which stores raw Enum values. Callers of the matching
     * getters must cast getNewValue and getOldValue back to the enum type that was set.
     */
    private final Map<String, HistoryEnumTypes> historySwitchState = new ConcurrentHashMap<>();
    private final Map<String, HistoryEnumTypes> historyDeviceState = new ConcurrentHashMap<>();
    private final Map<String, HistoryEnumTypes> historyDeviceCommunicationState = new ConcurrentHashMap<>();
    private final Map<String, HistoryEnumTypes> historyDeviceCommunicationStatus = new ConcurrentHashMap<>();
    private final Map<String, HistoryEnumTypes> historyDeviceConnectionStatus = new ConcurrentHashMap<>();
    private final Map<String, HistoryEnumTypes> historySecurityLevel = new ConcurrentHashMap<>();

    private final Map<String, HistoryPrintState> historyPrintStatus = new ConcurrentHashMap<>();
    /**
     * Each object here is updated through setState(code, ...) and queried code by code in the
     * getters, unlike the single-entry maps above that keep just the last update.
     */
    private final Map<String, HistoryBooleanTypes> historyDeliveryCode = new ConcurrentHashMap<>();
    private final Map<String, HistoryBooleanTypes> historyDeliveryStatus = new ConcurrentHashMap<>();
    private final Map<String, HistoryBooleanTypes> historyPrinterState = new ConcurrentHashMap<>();

    void cleanUpHistory(@NonNull String deviceId) {
    }

    void setFieldListHistory(@NonNull Device device, @Nullable List<FieldItem> fieldList) {
        // ConcurrentHashMap takes no null value, so a null list removes the entry.
        if (fieldList == null) historyFieldItemList.remove(device.getDeviceManagerId());
        else historyFieldItemList.put(device.getDeviceManagerId(), fieldList);
    }

    /**
     * Returns the stored list itself, not a copy, and skips the device check, so it still answers
     * after the device is gone from deviceManager.
     */
    @Nullable
    List<FieldItem> getFieldListHistory(@NonNull String deviceId) {
        return historyFieldItemList.get(deviceId);
    }

    /**
     * Each call replaces the device's previous pair, so only the latest transition is kept.
     */
    void setDeviceConnectionStateHistory(@NonNull Device device, @Nullable LCR_DEVICE_CONNECTION_STATE newValue, @Nullable LCR_DEVICE_CONNECTION_STATE oldValue) {
        historyDeviceConnectionStatus.put(device.getDeviceManagerId(), new HistoryEnumTypes(newValue, oldValue));
    }

    @Nullable
    HistoryEnumTypes getDeviceConnectionStateHistory(@NonNull String deviceId) {
        // A missing device hides any stored history: the method returns null even if the map still
        // has an entry for the id.
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyDeviceConnectionStatus.get(deviceId) != null) {
                // Builds a fresh HistoryEnumTypes from the stored values, so the caller cannot
                // change the stored entry through the result.
                return new HistoryEnumTypes(historyDeviceConnectionStatus.get(deviceId).getNewValue(), historyDeviceConnectionStatus.get(deviceId).getOldValue());
            }
        }
        return null;
    }

    /**
     * Same replace-on-update rule as the connection state, applied to LCR_DEVICE_STATE.
     */
    void setDeviceStateHistory(@NonNull Device device, @Nullable LCR_DEVICE_STATE newValue, @Nullable LCR_DEVICE_STATE oldValue) {
        historyDeviceState.put(device.getDeviceManagerId(), new HistoryEnumTypes(newValue, oldValue));
    }

    @Nullable
    HistoryEnumTypes getDeviceStateHistory(@NonNull String deviceId) {
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyDeviceState.get(deviceId) != null) {
                return new HistoryEnumTypes(historyDeviceState.get(deviceId).getNewValue(), historyDeviceState.get(deviceId).getOldValue());
            }
        }
        return null;
    }

    /**
     * Replaces the device's last switch transition with this one.
     */
    void setSwitchStateHistory(@NonNull Device device, @Nullable LCR_SWITCH_STATE newValue, @Nullable LCR_SWITCH_STATE oldValue) {
        historySwitchState.put(device.getDeviceManagerId(), new HistoryEnumTypes(newValue, oldValue));
    }

    @Nullable
    HistoryEnumTypes getSwitchStateHistory(@NonNull String deviceId) {
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historySwitchState.get(deviceId) != null) {
                return new HistoryEnumTypes(historySwitchState.get(deviceId).getNewValue(), historySwitchState.get(deviceId).getOldValue());
            }
        }
        return null;
    }

    /**
     * Stores the error slot as null on every call and replaces any earlier command entry for the
     * device, so an entry set here reads back with a null error.
     */
    void setCommandStateHistory(@NonNull Device device, @NonNull LCR_COMMAND command, @Nullable COMMAND_STATE newValue, @Nullable COMMAND_STATE oldValue) {
        historyCommandState.put(device.getDeviceManagerId(), new HistoryCommandState(command, newValue, oldValue, null));
    }

    /**
     * Copies the four stored values into a HistoryReplyCommandState. Returns null when the device
     * is unknown or no command has been recorded.
     */
    @Nullable
    HistoryReplyCommandState getCommandStateHistory(@NonNull String deviceId) {
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyCommandState.get(deviceId) != null) {
                return new HistoryReplyCommandState(historyCommandState.get(deviceId).getCommand(), historyCommandState.get(deviceId).getNewValue(), historyCommandState.get(deviceId).getOldValue(), historyCommandState.get(deviceId).getErrorMessage());
            }
        }
        return null;
    }

    /**
     * Adds or updates one code's new/old pair in the device's collection without disturbing codes
     * already recorded, then calls setLastUpdated after every change.
     */
    synchronized void setDeliveryCodeHistory(@NonNull Device device, @NonNull LCR_DELIVERY_CODE code, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        HistoryBooleanTypes deliveryCodeHistory = historyDeliveryCode.get(device.getDeviceManagerId());
        // Check-then-put runs under this object's lock, so two first updates for the same device
        // share one object.
        if (deliveryCodeHistory == null) {
            deliveryCodeHistory = new HistoryBooleanTypes();
            historyDeliveryCode.put(device.getDeviceManagerId(), deliveryCodeHistory);
        }
        deliveryCodeHistory.setState(code, newValue, oldValue);
        deliveryCodeHistory.setLastUpdated();
    }

    /**
     * Walks LCR_DELIVERY_CODE.values() in declaration order and adds an entry only for codes
     * recorded for this device, so the list follows the enum's order, not update order. For
     * example, if the first and third declared codes were set, in either order, the list holds two
     * entries: first, then third. An unknown device or no history gives an empty list, never null.
     */
    @NonNull
    List<HistoryReplyBooleanTypes> getDeliveryCodeHistory(@NonNull String deviceId) {
        List<HistoryReplyBooleanTypes> replyData = new ArrayList<>();
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyDeliveryCode.get(deviceId) != null) {
                for (LCR_DELIVERY_CODE code : LCR_DELIVERY_CODE.values()) {
                    if (historyDeliveryCode.get(deviceId).isCodeExist(code)) {
                        replyData.add(new HistoryReplyBooleanTypes(code,
                                historyDeliveryCode.get(deviceId).getNewValue(code),
                                historyDeliveryCode.get(deviceId).getOldValue(code)));
                    }
                }
                return replyData;
            }
        }
        return replyData;
    }

    /**
     * Same per-code build-up as setDeliveryCodeHistory, locked on this manager and keyed by
     * LCR_DELIVERY_STATUS.
     */
    synchronized void setDeliveryStatusHistory(@NonNull Device device, @NonNull LCR_DELIVERY_STATUS code, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        HistoryBooleanTypes deliveryStatusHistory = historyDeliveryStatus.get(device.getDeviceManagerId());
        if (deliveryStatusHistory == null) {
            deliveryStatusHistory = new HistoryBooleanTypes();
            historyDeliveryStatus.put(device.getDeviceManagerId(), deliveryStatusHistory);
        }
        deliveryStatusHistory.setState(code, newValue, oldValue);
        deliveryStatusHistory.setLastUpdated();
    }

    /**
     * Lists recorded codes in LCR_DELIVERY_STATUS declaration order. The list is empty, never
     * null, when the device is unknown or nothing was recorded.
     */
    @NonNull
    List<HistoryReplyBooleanTypes> getDeliveryStatusHistory(@NonNull String deviceId) {
        List<HistoryReplyBooleanTypes> replyData = new ArrayList<>();
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyDeliveryStatus.get(deviceId) != null) {
                for (LCR_DELIVERY_STATUS code : LCR_DELIVERY_STATUS.values()) {
                    if (historyDeliveryStatus.get(deviceId).isCodeExist(code)) {
                        replyData.add(new HistoryReplyBooleanTypes(code,
                                historyDeliveryStatus.get(deviceId).getNewValue(code),
                                historyDeliveryStatus.get(deviceId).getOldValue(code)));
                    }
                }
                return replyData;
            }
        }
        return replyData;
    }

    /**
     * A null state clears the flag instead of storing it, because the concurrent map cannot hold
     * null values.
     */
    void setDeliveryActiveStateHistory(@NonNull Device device, @Nullable Boolean state) {
        if (state == null) {
            historyDeliveryActiveState.remove(device.getDeviceManagerId());
        } else {
            historyDeliveryActiveState.put(device.getDeviceManagerId(), state);
        }
    }

    /**
     * No device check: returns the flag while it is stored, and null after a null update or if
     * none was ever set.
     */
    @Nullable
    Boolean getDeliveryActiveStateHistory(@NonNull String deviceId) {
        return historyDeliveryActiveState.get(deviceId);
    }

    /**
     * Per-code printer flags: the collection is created once per device under this manager's lock
     * and then updated code by code.
     */
    synchronized void setPrinterStatusHistory(@NonNull Device device, @NonNull LCR_PRINTER_STATUS code, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        HistoryBooleanTypes printerHistory = historyPrinterState.get(device.getDeviceManagerId());
        if (printerHistory == null) {
            printerHistory = new HistoryBooleanTypes();
            historyPrinterState.put(device.getDeviceManagerId(), printerHistory);
        }

        printerHistory.setState(code, newValue, oldValue);
        printerHistory.setLastUpdated();
    }

    /**
     * Same ordering and empty-list rules as getDeliveryCodeHistory, over LCR_PRINTER_STATUS.
     */
    @NonNull
    List<HistoryReplyBooleanTypes> getPrinterStatusHistory(@NonNull String deviceId) {
        List<HistoryReplyBooleanTypes> replyData = new ArrayList<>();
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyPrinterState.get(deviceId) != null) {
                for (LCR_PRINTER_STATUS code : LCR_PRINTER_STATUS.values()) {
                    if (historyPrinterState.get(deviceId).isCodeExist(code)) {
                        replyData.add(new HistoryReplyBooleanTypes(code,
                                historyPrinterState.get(deviceId).getNewValue(code),
                                historyPrinterState.get(deviceId).getOldValue(code)));
                    }
                }
                return replyData;
            }
        }
        return replyData;
    }

    /**
     * Keeps one print record per device, so a new workId replaces the previous job's record
     * instead of being kept alongside it.
     */
    void setPrintStateHistory(@NonNull Device device, @NonNull String workId, @Nullable PRINTING_STATE newValue, @Nullable PRINTING_STATE oldValue) {
        historyPrintStatus.put(device.getDeviceManagerId(), new HistoryPrintState(workId, newValue, oldValue));
    }

    /**
     * Returns a copy carrying the workId and both states, or null for an unknown device or when no
     * print history exists.
     */
    @Nullable
    HistoryPrintState getPrintStateHistory(@NonNull String deviceId) {
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyPrintStatus.get(deviceId) != null) {
                return new HistoryPrintState(historyPrintStatus.get(deviceId).getWorkId(),
                        historyPrintStatus.get(deviceId).getNewValue(),
                        historyPrintStatus.get(deviceId).getOldValue());
            }
        }
        return null;
    }

    /**
     * Locked like the other per-device collections. A reading is stored under the requested item's
     * id, so repeating a request for the same field keeps only the newest response.
     */
    synchronized void setFieldDataReadHistory(@NonNull Device device, @NonNull ResponseField responseField, @NonNull RequestField requestField) {
        HistoryFieldReadData fieldHistory = historyReadFieldData.get(device.getDeviceManagerId());
        if (fieldHistory == null) {
            fieldHistory = new HistoryFieldReadData();
            historyReadFieldData.put(device.getDeviceManagerId(), fieldHistory);
        }

        fieldHistory.setField(new HistoryFieldReadDataObject(requestField.getItemToRequest().getId(), requestField, responseField));
        fieldHistory.setLastUpdated();
    }

    /**
     * Skips the device check, so readings stay readable after the device leaves deviceManager.
     * With no readings the result is a new empty list, and its order follows the map's iteration,
     * not request order.
     */
    @NonNull
    List<HistoryFieldReadDataObject> getFieldDataReadHistory(@NonNull String deviceId) {
        if (historyReadFieldData.get(deviceId) != null) {
            return historyReadFieldData.get(deviceId).getAllFields();
        }
        return new ArrayList<>();
    }

    /**
     * Reuses one object per device and overwrites all four fields in place, so only the latest
     * write is kept, and anyone already holding the object sees it change.
     */
    synchronized void setFieldWriteStatusHistory(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String data, @Nullable FIELD_WRITE_STATE newValue, @Nullable FIELD_WRITE_STATE oldValue) {
        HistoryFieldWriteData fieldWHistory = historyWriteFieldData.get(device.getDeviceManagerId());
        if (fieldWHistory == null) {
            fieldWHistory = new HistoryFieldWriteData();
            historyWriteFieldData.put(device.getDeviceManagerId(), fieldWHistory);
        }

        // The object from the no-argument constructor has null fields until these four setters
        // run. They run under the lock, so another call to this method cannot interleave its
        // values.
        fieldWHistory.setFieldItem(fieldItem);
        fieldWHistory.setData(data);
        fieldWHistory.setNewValue(newValue);
        fieldWHistory.setOldValue(oldValue);

        fieldWHistory.setLastUpdated();
    }

    /**
     * Returns the stored object itself, with no device check and no copy.
     */
    @Nullable
    HistoryFieldWriteData getFieldWriteStatusHistory(@NonNull String deviceId) {
        return historyWriteFieldData.get(deviceId);
    }

    /**
     * Replaces the device's previous security-level pair with the new one.
     */
    void setSecurityLevelHistory(@NonNull Device device, @Nullable LCR_SECURITY_LEVEL newValue, @Nullable LCR_SECURITY_LEVEL oldValue) {
        historySecurityLevel.put(device.getDeviceManagerId(), new HistoryEnumTypes(newValue, oldValue));
    }

    /**
     * Null when the device is unknown to deviceManager or no level change was recorded; otherwise
     * a copy of the stored pair.
     */
    @Nullable
    HistoryEnumTypes getSecurityLevelHistory(@NonNull String deviceId) {
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historySecurityLevel.get(deviceId) != null) {
                return new HistoryEnumTypes(historySecurityLevel.get(deviceId).getNewValue(), historySecurityLevel.get(deviceId).getOldValue());
            }
        }
        return null;
    }

    /**
     * Stores LCR_MESSAGE_STATE values in the communication-state map, which is kept apart from the
     * LCR_COMMUNICATION_STATUS map written by setDeviceCommunicationStatusHistory.
     */
    void setDeviceCommunicationStateHistory(@NonNull Device device, @Nullable LCR_MESSAGE_STATE newValue, @Nullable LCR_MESSAGE_STATE oldValue) {
        historyDeviceCommunicationState.put(device.getDeviceManagerId(), new HistoryEnumTypes(newValue, oldValue));
    }

    @Nullable
    HistoryEnumTypes getDeviceCommunicationStateHistory(@NonNull String deviceId) {
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyDeviceCommunicationState.get(deviceId) != null) {
                return new HistoryEnumTypes(historyDeviceCommunicationState.get(deviceId).getNewValue(), historyDeviceCommunicationState.get(deviceId).getOldValue());
            }
        }
        return null;
    }

    /**
     * Replaces the last communication-status pair. Getter callers must cast the raw Enum values
     * back to LCR_COMMUNICATION_STATUS.
     */
    void setDeviceCommunicationStatusHistory(@NonNull Device device, @Nullable LCR_COMMUNICATION_STATUS newValue, @Nullable LCR_COMMUNICATION_STATUS oldValue) {
        historyDeviceCommunicationStatus.put(device.getDeviceManagerId(), new HistoryEnumTypes(newValue, oldValue));
    }

    @Nullable
    HistoryEnumTypes getDeviceCommunicationStatusHistory(@NonNull String deviceId) {
        final Device device = service.deviceManager.getDevice(deviceId);
        if (device != null) {
            if (historyDeviceCommunicationStatus.get(deviceId) != null) {
                return new HistoryEnumTypes(historyDeviceCommunicationStatus.get(deviceId).getNewValue(), historyDeviceCommunicationStatus.get(deviceId).getOldValue());
            }
        }
        return null;
    }
}
