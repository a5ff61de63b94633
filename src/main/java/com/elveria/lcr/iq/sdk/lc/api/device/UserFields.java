/*
 * Builds and holds the list of FieldItem entries that device fields are exposed as, and hands that
 * list to the field info listeners. On connect the list is rebuilt from all supported device
 * fields and sent out; on disconnect it is emptied and the empty list is sent. Lookups for a
 * field's write permission or presence go through userFields and answer false while a rebuild is
 * running. Access rules in setUserFieldList depend on the field type, the field's own security
 * level, the device security level, and the USER or SETUP mode from SecurityLevel.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.ListItem;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_ACCESS_MODE;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SECURITY_LEVEL;

import java.util.ArrayList;
import java.util.List;

class UserFields extends DeviceBase {
    /**
     * When false, setUserFieldList skips the access rules and keeps read and write permission true
     * for every field.
     */
    private final Boolean SET_USER_FIELD_ACCESS = false;
    /**
     * When false, updateUserFieldListBySecurityLevel triggers no rebuild.
     */
    private final Boolean ALLOW_SECURITY_LEVEL_UPDATE = false;
    private final List<FieldItem> userFields = new ArrayList<>();
    /**
     * Set while setUserFieldList runs; it blocks a nested rebuild and makes the permission and
     * presence checks answer false.
     */
    private Boolean userFieldsListUpdateProcessOn = false;

    public UserFields(Device device) {
        super(device);
    }

    @Override
    void doConnectProcess() {
        updateUserFieldList();
    }

    @Override
    void doDisconnectProcess() {
        userFields.clear();
        // Listeners receive the now empty list.
        notifyUserFieldListeners();
    }

    @Override
    void releaseAllResources() {
        userFields.clear();
    }

    @Nullable
    FieldItem getFieldItem(@NonNull Integer id) {
        // Matching is by id with equals; the first match wins, and an unknown id gives null.
        for (FieldItem item : userFields) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    List<FieldItem> getUserFieldList() {
        // Returns a copy, so callers cannot change the held list, though the FieldItem objects
        // themselves are shared.
        return new ArrayList<>(userFields);
    }

    /**
     * User Fields List update process
     */

    private void updateUserFieldList() {
        setUserFieldList();
        notifyUserFieldListeners();
    }

    void updateUserFieldListBySecurityLevel() {
        if (ALLOW_SECURITY_LEVEL_UPDATE) {
            updateUserFieldList();
        }
    }

    @NonNull
    Boolean getWritePermission(FieldItem fieldItem) {
        // An empty list, a running rebuild, or an id not in the list all give false; otherwise the
        // stored item's write flag is returned.
        if (userFields.isEmpty() || getUserFieldsListUpdateProcessActiveState()) {
            return false;
        } else {
            for (FieldItem item : userFields) {
                if (item.getId().equals(fieldItem.getId())) {
                    return item.getWritePermission();
                }
            }
            return false;
        }
    }

    @NonNull
    Boolean isUserFieldExistInList(FieldItem fieldItem) {
        if (userFields.isEmpty() || getUserFieldsListUpdateProcessActiveState()) {
            return false;
        } else {
            for (FieldItem item : userFields) {
                if (item.getId().equals(fieldItem.getId())) {
                    return true;
                }
            }
            return false;
        }
    }

    @NonNull
    private Boolean compareFieldAndDeviceSecurityLevelsForWritePermission(LcrField field) {
        // A field with no security level is never writable.
        if (field.getFieldSecurityLevel() == null) {
            return false;
        }
        switch (field.getFieldSecurityLevel()) {
            case NEVER_EDITABLE:
                return false;
            case ALWAYS_EDITABLE:
                return true;
            case PAUSE_LEVEL:
                // Each level case compares numeric values. For example, a field at DELIVERY_LEVEL
                // is writable once the device level value is at least DELIVERY_LEVEL's value, so a
                // higher device level also unlocks every lower field level.
                return (device.securityLevel.getSecurityLevel().value >= LCR_SECURITY_LEVEL.PAUSE_LEVEL.value);
            case DELIVERY_LEVEL:
                return (device.securityLevel.getSecurityLevel().value >= LCR_SECURITY_LEVEL.DELIVERY_LEVEL.value);
            case UNLOCKED_LEVEL:
                return (device.securityLevel.getSecurityLevel().value >= LCR_SECURITY_LEVEL.UNLOCKED_LEVEL.value);
            case WM_LEVEL:
                return (device.securityLevel.getSecurityLevel().value >= LCR_SECURITY_LEVEL.WM_LEVEL.value);
            case FACTORY_LEVEL:
                return (device.securityLevel.getSecurityLevel().value >= LCR_SECURITY_LEVEL.FACTORY_LEVEL.value);
        }
        return false;
    }

    @NonNull
    private FIELD_ACCESS_MODE checkFieldAccessMode() {
        return device.securityLevel.getUserFieldListAccessMode();
    }

    /**
     * Method check field Fields Type and return Boolean result.
     * True - field visible.
     * False - field invisible.
     *
     * @param lcrField LcrField object
     * @return - True or False.
     */
    @NonNull
    private Boolean setFieldVisibilityByFieldType(LcrField lcrField) {
        // Visible only for a non-null field whose type is set and is not UNSUPPORTED.
        return ((lcrField != null) &&
                (lcrField.getFieldType().getType() != null) &&
                !lcrField.getFieldType().getType().equals(FIELD_TYPES.UNSUPPORTED));
    }

    /**
     * Set internal User Field List based on:
     * - field Field Type (unsupported is restricted)
     * - field R/W permissions
     * - field and device security levels
     * - R/W restrictions based on User/Setup field configuration
     */

    private void setUserFieldList() {
        // Returns at once if a rebuild is already running, so the list is not cleared in the
        // middle of a build.
        if (getUserFieldsListUpdateProcessActiveState()) {
            return;
        }
        setUserFieldsListUpdateProcess(true);
        userFields.clear();
        // Iterates over a copy of the supported fields.
        List<LcrField> fields = new ArrayList<>(device.fields.getAllSupportedFields());
        for (LcrField item : fields) {
            Boolean writePermission = true;
            Boolean readPermission = true;
            if (SET_USER_FIELD_ACCESS) {
                if (!setFieldVisibilityByFieldType(item)) {
                    writePermission = false;
                    readPermission = false;
                } else {
                    // Write permission starts from the security level check; the access mode below
                    // can only take it away, while read permission comes straight from the mode's
                    // own flag.
                    writePermission = compareFieldAndDeviceSecurityLevelsForWritePermission(item);
                    readPermission = true;      // default
                    FIELD_ACCESS_MODE fAccessMode = checkFieldAccessMode();
                    switch (fAccessMode) {
                        case USER:
                            if (!item.getSdkAllowWrite()) {
                                writePermission = false;
                            }
                            readPermission = item.getSdkAllowRead();
                            break;
                        case SETUP:
                            if (!item.getSetupAllowWrite()) {
                                writePermission = false;
                            }
                            readPermission = item.getSetupAllowRead();
                            break;
                        default:
                            // Any other access mode makes the field read-only.
                            writePermission = false;
                            readPermission = true;
                            break;
                    }
                }
            }

            // a field is listed when it is readable or writable
            if ((item != null) && (readPermission || writePermission)) {
                FieldItem tmpItem = new FieldItem(
                        item.getNumber(),
                        item.getFieldName(),
                        writePermission,
                        readPermission,
                        item.getMinValue(),
                        item.getMaxValue(),
                        item.getFieldType().getType(),
                        item.getFieldSecurityLevel());
                List<ListItem> tmpListItem = new ArrayList<>();
                // A field without list items still gets an empty list rather than null.
                if (item.getListItems() != null) {
                    for (LcrFieldListItem lItem : item.getListItems()) {
                        ListItem li = new ListItem(
                                lItem.getId(),
                                lItem.getName(),
                                lItem.getDescription(),
                                lItem.getFormatString());
                        tmpListItem.add(li);
                    }
                }
                tmpItem.setListItems(tmpListItem);
                userFields.add(tmpItem);
            }
        }
        // The flag is cleared only when the loop completes; an exception thrown inside the loop
        // leaves it set.
        setUserFieldsListUpdateProcess(false);
    }

    @NonNull
    private Boolean getUserFieldsListUpdateProcessActiveState() {
        return userFieldsListUpdateProcessOn;
    }

    private void setUserFieldsListUpdateProcess(@NonNull Boolean processActive) {
        this.userFieldsListUpdateProcessOn = processActive;
    }

    /**
     * Notify all Listeners about change User Field List
     */

    private void notifyUserFieldListeners() {
        // Passes the held list itself, not a copy.
        device.fields.notifyFieldInfoListeners(userFields);
    }
}
