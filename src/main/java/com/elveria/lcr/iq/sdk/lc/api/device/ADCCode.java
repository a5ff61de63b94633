/*
 * Tracks the on/off state of each LCR_ADCCODE_STATUS flag decoded from an integer bit mask and
 * tells the device's listeners about each flag that changes. Every decode stamps the inherited
 * update timer, so needUpdate turns true after 10 seconds without data. Every flag starts as null,
 * so the first decode reports every flag as changed.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_ADCCODE_STATUS;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

import java.util.HashMap;
import java.util.Map;

public class ADCCode extends DeviceAutoUpdateBase {
    
    public final Integer A_TO_D_FIELD_NUMBER =  67;

    private static final Long A_TO_D_MIN_UPDATE_INTERVAL = 10000L;

    private final Map<LCR_ADCCODE_STATUS, Boolean> valueMap = new HashMap<>();

    /**
     * Set to false by releaseAllResources, after which decodes neither fill the map nor notify
     * listeners.
     */
    private Boolean allowNotifyListeners = true;

    ADCCode(@NonNull Device device) {
        super(device, A_TO_D_MIN_UPDATE_INTERVAL);
        // initial values/default values
        for (LCR_ADCCODE_STATUS code : LCR_ADCCODE_STATUS.values()) {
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
    }
//endregion

//region Methods


    void setValuesFromLCRData(Integer lcrData) {
        // Stamped before the null check, so even null data restarts the needUpdate timer.
        super.setLastUpdated();
        if (lcrData != null && allowNotifyListeners) {
            Boolean newValue;
            Boolean oldValue;
            for (LCR_ADCCODE_STATUS code : LCR_ADCCODE_STATUS.values()) {
                // A flag is on when its mask overlaps the input; e.g. lcrData 6 with a code value
                // of 4 gives 4 > 0, so true.
                newValue = (lcrData & code.getValue()) > 0;
                oldValue = valueMap.get(code);
                // equals is called on the never-null new value, so a null old value always counts
                // as a change.
                if(!newValue.equals(oldValue)) {
                    valueMap.put(code, newValue);
                    notifyListeners(code, newValue, oldValue);
                }
            }
        }
    }




    private void notifyListeners(LCR_ADCCODE_STATUS code, Boolean newValue, Boolean oldValue) {
        //update data to consumer
        if(device.getDeviceListener() != null) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onAtoDStateChanged(device, code, newValue, oldValue);
            }
        }
    }

}
