package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the numbers of fields that other fields depend on, and marks them for reload so their info
 * is requested again when needed.
 */
class RelevantFields extends DeviceBase {
    private List<Integer> relevantFields = new ArrayList<>();
    private final LCPFieldCommandSelector fieldCmdSelector = new LCPFieldCommandSelector();

    RelevantFields(@NonNull Device device) {
        super(device);
    }

    @Override
    void doConnectProcess() {
        // Numbers that are no longer in the device field table are removed first, so the reload
        // flag is set only on fields that exist.
        checkIfRelevantFieldsExist();
        setAllRelevantFieldReloadFlag();
    }

    @Override
    void doDisconnectProcess() {

    }

    @Override
    void releaseAllResources() {
        relevantFields.clear();
    }

    /**
     * After Device Settings changed need checking all Relevant Fields Info. So this method set Reload Flag.
     */
    void doDeviceSettingsChangedProcess() {
        setAllRelevantFieldReloadFlag();
    }

    /**
     * Check fieldId in Relevant Fields List before write Field value. If there is such field then set Reload Field Flag.
     */
    void doCheckForFieldWrite(Integer fieldId) {
        if (fieldId == null) {
            return;
        }
        for (Integer item : relevantFields) {
            if (item.equals(fieldId)) {
                // Writing a field that others depend on makes its cached info stale; only the
                // first match is flagged.
                setFieldReloadFlagState(item, true);
                return;
            }
        }
    }

    /**
     * Convert int based field number to LcrField. Next call checkRelevantFields(@NonNull LcrField fieldForCheck)
     */
    void checkRelevantFields(@NonNull Integer fieldIdForRelevantFields) {
        LcrField field = device.fields.getField(fieldIdForRelevantFields);
        // An unknown field number is ignored.
        if(field != null) checkRelevantFields(field);
    }

    void checkRelevantFields(@NonNull LcrField fieldForCheck) {
        // get Relevant Fields data list from field. if no relevant fields do nothing.
        for (LcrField relField : fieldForCheck.getRelevantFields()) {
            // A field with no relevant fields leaves the loop without doing anything.
            acquireSingleRelevantField(relField);
        }
    }

    private void setAllRelevantFieldReloadFlag() {
        for (Integer item : relevantFields) {
            setFieldReloadFlagState(item, true);
        }
    }

    /**
     * Check assigned Relevant Fields to Device fields. If there is no such field, it removes from list
     */
    private void checkIfRelevantFieldsExist() {
        // The loop runs over a copy because items are removed from the list while it is walked.
        List<Integer> tmpField = new ArrayList<>(relevantFields);
        for (Integer item : tmpField) {
            if (device.fields.getField(item) == null) {
                // remove(Object) is used here because item is an Integer, so the value is removed
                // and not an index.
                relevantFields.remove(item);
            }
        }
    }

    /**
     * Add Relevant Field to internal Relevant Field list if need, set Reload Field Flag and try to get actual Relevant Field value
     */
    private void acquireSingleRelevantField(@NonNull LcrField relevantField) {
        Integer fieldNumber = relevantField.getNumber();
        if (!isRelevantFieldNumberExist(fieldNumber)) {
            // A newly seen field is flagged at once, so its info is requested below on first use.
            relevantFields.add(fieldNumber);
            setFieldReloadFlagState(fieldNumber, true);
        }
        // Already known fields are requested again only while their reload flag is set.
        checkAndUpdateRelevantField(fieldNumber);
    }

    // Checking Reload Field Flag and updating information if need
    private void checkAndUpdateRelevantField(@NonNull Integer relevantFieldNumber) {
        if (device.fields.getUnitsReloadNeed(relevantFieldNumber)) {
            updateRelevantFieldData(relevantFieldNumber);
        }
    }

    private Boolean isRelevantFieldNumberExist(@NonNull Integer relevantFieldNumber) {
        if (relevantFields.isEmpty()) {
            return false;
        }
        for (Integer item : relevantFields) {
            if (item.equals(relevantFieldNumber)) {
                return true;
            }
        }
        return false;
    }

    private void setFieldReloadFlagState(@NonNull Integer relevantFieldNumber, @NonNull Boolean flag) {
        device.fields.setFieldReloadFlag(relevantFieldNumber, flag);
    }

    /**
     * Sending SDK_REQUEST for Relevant Field info and updating Reload Field Flag by result
     */
    private void updateRelevantFieldData(@NonNull Integer relevantFieldNumber) {
        // The warning event is added before the request, so it appears even when the request
        // fails.
        device.addSDKInternalEvent(
                InternalEvent.EVENT_STATUS.WARN,
                SDK_TEXT.NAMES_DATA_CONVERSION.msg,
                SDK_TEXT.AUTO_NOTIFY_GET_RELATED_FIELDS_DATA_CONVERSION.msg
        );
        try {
            device.addAutoInfoEvent(SDK_TEXT.AUTO_REQ_REL_FIELD);

            LCP_MSG_DEF tmpCommand = fieldCmdSelector.getLCPMessageForGetFieldInfo(relevantFieldNumber);
            // Any exception from the request keeps the reload flag set, so the next check tries
            // again.
            device.lcpUtils.lcpMessage(
                    InternalEvent.EVENT_TYPES.SDK_REQUEST,
                    tmpCommand,
                    fieldCmdSelector.convertLCPREQDataByCommandType(tmpCommand, relevantFieldNumber));

            device.addAutoInfoEvent(SDK_TEXT.AUTO_REQ_REL_FIELD_OK);

            // Reset Field Reload Flag.
            setFieldReloadFlagState(relevantFieldNumber, false);
        } catch (Exception e) {
            // Set Field Reload Flag.
            setFieldReloadFlagState(relevantFieldNumber, true);
            device.addAutoErrorEvent(
                    SDK_TEXT.AUTO_REQ_REL_FIELD_FAIL,
                    SDK_ERROR_CODES.AUTO_REQUEST_ERROR
            );
        }
    }
}
