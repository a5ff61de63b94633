/*
 * Decodes an integer delivery code into one Boolean per LCR_DELIVERY_CODE flag, kept in a map that
 * starts with every flag null, and reports each flag change to the device's listeners. On
 * disconnect each flag that had a value is reported as going to null and the map is refilled with
 * nulls. It also watches CONFIG_EVENT: once it has gone on, its next change to off logs a warning
 * event and asks the device's relevant fields to reload their settings.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_CODE;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

import java.util.HashMap;
import java.util.Map;

class DeliveryCode extends DeviceBase {

    private final Map<LCR_DELIVERY_CODE, Boolean> valueMap = new HashMap<>();

    private Boolean allowNotifyListeners = true;

    /**
     * Set when CONFIG_EVENT is seen true; the next false triggers one reload and clears it. The
     * null reset on disconnect leaves it unchanged.
     */
    private Boolean configEventActivatedFlag = false;
    
    DeliveryCode(@NonNull Device device) {
        super(device);
        // initial values/default values
        for (LCR_DELIVERY_CODE code : LCR_DELIVERY_CODE.values()) {
            valueMap.put(code, null);
        }
    }


    @Override
    void releaseAllResources() {
        //clean all
        allowNotifyListeners = false;
        valueMap.clear();
    }

//region DeviceBase
    
    @Override
    void doConnectProcess() {
    }

    
    @Override
    void doDisconnectProcess() {
        //invoke reset properties
        resetAndNotifyAllValues();
    }

    private void resetAndNotifyAllValues(){

        for (Map.Entry<LCR_DELIVERY_CODE, Boolean> item : valueMap.entrySet()){
            if(item.getValue() != null){
                notifyListeners(item.getKey(), null, item.getValue());
            }
        }
        // Clearing then refilling keeps a key for every flag with a null value, as the constructor
        // does.
        valueMap.clear();

        // initial values/default values
        for (LCR_DELIVERY_CODE code : LCR_DELIVERY_CODE.values()) {
            valueMap.put(code, null);
        }
    }

//endregion

//region Methods

    Boolean setValuesFromLCRData(Integer inputCode) {
        // Null input changes nothing and returns false; any other input returns true.
        if( inputCode == null) return false;
            Boolean newValue;
            Boolean oldValue;
            for (LCR_DELIVERY_CODE code : LCR_DELIVERY_CODE.values()) {
                newValue = (inputCode & code.getValue()) > 0;
                oldValue = valueMap.get(code);
                // Boxed comparison results are always the shared Boolean.TRUE or Boolean.FALSE, so
                // reference comparison works here, including against null; e.g. stored TRUE and
                // new TRUE is skipped.
                if(newValue != oldValue) {// to avoid unnecessary change of object value
                    valueMap.put(code, newValue);
                    notifyListeners(code, newValue, oldValue);
                }
            }

        return true;
    }

    
    /**
     * Returns the live map itself, so callers see later changes.
     */
    public Map<LCR_DELIVERY_CODE, Boolean> getValue() {
        return valueMap;
    }

    @Nullable
    public Boolean getValue(LCR_DELIVERY_CODE code) {
        return valueMap.get(code);
    }

    private void notifyListeners(LCR_DELIVERY_CODE code, Boolean newValue, Boolean oldValue) {
        if(code == null) return;

        //update data to consumer
        if(device.getDeviceListener() != null && allowNotifyListeners) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onDeliveryCodeChanged(device, code, newValue, oldValue);
            }
        }

        //for internal set require field update
        if(code.equals(LCR_DELIVERY_CODE.CONFIG_EVENT) && newValue != null ){
            if(newValue.equals(true)){
                configEventActivatedFlag = true;
            } else if(newValue.equals(false) && configEventActivatedFlag){
                //Device Event Flag was Active and now Inactive
                setReloadStateForRelevantFields();
                configEventActivatedFlag =false;
            }
        }


    }

    private void setReloadStateForRelevantFields(){
        
        device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, SDK_TEXT.DEVICE_EVENT_NOTIFICATION.msg, SDK_TEXT.DEVICE_CONFIG_EVENT_WAS_ON.msg);

        // here marks fields that require re-reading from device
        device.relevantFields.doDeviceSettingsChangedProcess();

    }
//endregion

}
