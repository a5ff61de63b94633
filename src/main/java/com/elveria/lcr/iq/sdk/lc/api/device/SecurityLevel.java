/*
 * Decodes the security value read from the device into a delivery-active flag and a security
 * level, and reports each change to the device's listeners. setValuesFromLCRData takes bit 7 for
 * delivery and the low four bits for the level. A level change also raises
 * userFieldListUpdateRequired, which other code reads and resets. The level decides whether the
 * user field list is built in USER or SETUP access mode. On disconnect both values are reported as
 * null and cleared; after releaseAllResources no listener is called.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_ACCESS_MODE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SECURITY_LEVEL;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

class SecurityLevel extends DeviceAutoUpdateBase {
    /**
     * Passed to the auto-update base as the refresh period of 300 ms.
     */
    private static final Long DEF_UPDATE_INTERVAL = 300L;   // 0,3 Sek.
    private final Integer STATE_MASK = 0x0F;
    private final Integer DELIVERY_ACTIVE_BIT = 0x80;

    private LCR_SECURITY_LEVEL securityLevel = null;
    private Boolean deliveryActive = null;

    private Boolean allowNotifyListeners = true;
    private Boolean userFieldListUpdateRequired = false;

    SecurityLevel(@NonNull Device device) {
        super(device, DEF_UPDATE_INTERVAL);
    }

    @Override
    void releaseAllResources() {
        allowNotifyListeners = false;
    }

    @Override
    void doConnectProcess() {
    }

    @Override
    void doDisconnectProcess() {
        resetAndNotifyAllValues();
    }

    private void resetAndNotifyAllValues() {
        // Values never read are not reported; each known value is reported as changed to null
        // before it is cleared.
        if (deliveryActive != null) {
            notifyDeliveryStateListener(null);
            deliveryActive = null;
        }
        if (securityLevel != null) {
            notifySecurityLevelListeners(null, securityLevel);
            securityLevel = null;
        }
    }

    /**
     * Set all Security Related value coded as Integer inside LCR_Data
     *
     * @param inputCode - all Security Related values coded as Integer.
     */
    void setValuesFromLCRData(Integer inputCode) {
        // Records the read time even when the input code is null.
        super.setLastUpdated();
        if (inputCode == null) {
            return;
        }
        setDeliveryActiveState((inputCode & DELIVERY_ACTIVE_BIT) > 0);

        // Example: 0x83 sets delivery active and gives masked value 3, which selects the level
        // whose value is 3; with no matching level the stored level stays as it was.
        Integer maskedValue = inputCode & STATE_MASK;
        for (LCR_SECURITY_LEVEL secLvl : LCR_SECURITY_LEVEL.values()) {
            if (maskedValue.equals(secLvl.value)) {
                setSecurityLevel(secLvl);
                break;
            }
        }
    }

    private void setSecurityLevel(LCR_SECURITY_LEVEL newValue) {
        if (getSecurityLevel() != newValue) {
            // Listeners are called before the field is assigned, so they receive both the new and
            // the previous level.
            notifySecurityLevelListeners(newValue, getSecurityLevel());
            securityLevel = newValue;
            onSecurityLevelStateChanged();
        }
    }

    private void onSecurityLevelStateChanged() {
        setUserFieldListUpdateRequired();
    }

    private void setDeliveryActiveState(Boolean deliveryActive) {
        // This compares Boolean references; the boxed bit test above gives the cached TRUE and
        // FALSE.
        if (getDeliveryActiveState() != deliveryActive) {
            // Listeners receive only the new delivery state, not the previous one.
            notifyDeliveryStateListener(deliveryActive);
            this.deliveryActive = deliveryActive;
        }
    }

    @Nullable
    public Boolean getDeliveryActiveState() {
        return deliveryActive;
    }

    private void notifySecurityLevelListeners(LCR_SECURITY_LEVEL newValue, LCR_SECURITY_LEVEL oldValue) {
        if (!allowNotifyListeners) {
            return;
        }
        if (device.getDeviceListener() != null) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onSecurityLevelChanged(device, newValue, oldValue);
            }
        }
    }

    private void notifyDeliveryStateListener(Boolean value) {
        if (!allowNotifyListeners) {
            return;
        }
        if (device.getDeviceListener() != null) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onDeliveryActiveStateChanged(device, value);
            }
        }
    }

    /**
     * Raised on every level change; resetUserFieldListUpdateRequired clears it again.
     */
    private void setUserFieldListUpdateRequired(){
        userFieldListUpdateRequired = true;
    }

    void resetUserFieldListUpdateRequired(){
        userFieldListUpdateRequired = false;
    }

    void applyUserFieldListUpdate(){
        userFieldListUpdateRequired = true;
    }

    @NonNull
    Boolean getUserFieldListUpdateRequired(){
        return userFieldListUpdateRequired;
    }

    @NonNull
    LCR_SECURITY_LEVEL getSecurityLevel() {
        return securityLevel;
    }

    @NonNull
    FIELD_ACCESS_MODE getUserFieldListAccessMode(){
        FIELD_ACCESS_MODE fieldAccessMode;
        // Needs a decoded level. Levels whose value is at or above UNLOCKED_LEVEL's value get
        // SETUP access; lower levels get USER.
        if(getSecurityLevel().value >= LCR_SECURITY_LEVEL.UNLOCKED_LEVEL.value){
            fieldAccessMode = FIELD_ACCESS_MODE.SETUP;
        }else {
            fieldAccessMode = FIELD_ACCESS_MODE.USER;
        }
        return fieldAccessMode;
    }
}
