/*
 * Decodes an integer delivery status into one Boolean per LCR_DELIVERY_STATUS flag and reports
 * each flag that changes to the device's listeners, starting from all null. Every decode stamps
 * the last-update time, so the inherited needUpdate check turns true once 1500 ms pass without
 * one. On disconnect flags that had a value are reported as going to null and the map is refilled
 * with nulls.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_STATUS;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

import java.util.HashMap;
import java.util.Map;

public class DeliveryStatus extends DeviceAutoUpdateBase  {

    
    private final Map<LCR_DELIVERY_STATUS, Boolean> valueMap = new HashMap<>();


    private static final Long DELIVERY_STATUS_MIN_UPDATE_INTERVAL = 1500L;

    /**
     * After release, decodes still fill the map, but listeners are no longer told.
     */
    private Boolean allowNotifyListeners = true;
    
    public DeliveryStatus(@NonNull Device device) {
        super(device, DELIVERY_STATUS_MIN_UPDATE_INTERVAL);
        // initial values/default values
        for (LCR_DELIVERY_STATUS code : LCR_DELIVERY_STATUS.values()) {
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

        // Only flags that held a value are reported, each as going from its value to null.
        for (Map.Entry<LCR_DELIVERY_STATUS, Boolean> item : valueMap.entrySet()){
            if(item.getValue() != null){
                notifyListeners(item.getKey(), null, item.getValue());
            }
        }
        valueMap.clear();

        // initial values/default values
        for (LCR_DELIVERY_STATUS code : LCR_DELIVERY_STATUS.values()) {
            valueMap.put(code, null);
        }
    }

//endregion

//region Methods


    Boolean setValuesFromLCRData(Integer inputCode) {
        // Stamped before the null check, so even null input restarts the update timer.
        super.setLastUpdated();
        if( inputCode == null) return false;
            Boolean newValue;
            Boolean oldValue;
            for (LCR_DELIVERY_STATUS code : LCR_DELIVERY_STATUS.values()) {
                newValue = (inputCode & code.getValue()) > 0;
                oldValue = valueMap.get(code);

                // Reference comparison works because the boxed results are Boolean.TRUE or
                // Boolean.FALSE; e.g. input 5 with a flag value of 4 gives 4 > 0, so true.
                if(newValue != oldValue) { // to avoid unnecessary change of object value
                    valueMap.put(code, newValue);
                    notifyListeners(code, newValue, oldValue);
                }
            }

        return true;
    }

    
    /**
     * Returns the live map itself, so callers see later changes.
     */
    public Map<LCR_DELIVERY_STATUS, Boolean> getValue() {
        return valueMap;
    }

    @Nullable
    public Boolean getValue(LCR_DELIVERY_STATUS code) {
        return valueMap.get(code);
    }

    private void notifyListeners(LCR_DELIVERY_STATUS code, Boolean newValue, Boolean oldValue) {
        if(code == null) return;
        if(device.getDeviceListener() != null && allowNotifyListeners) {
            //update data to consumer
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
            listener.onDeliveryStatusChanged(device, code, newValue, oldValue);
            }
        }
    }
//endregion

}
