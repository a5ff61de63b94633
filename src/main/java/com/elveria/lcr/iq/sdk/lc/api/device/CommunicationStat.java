/*
 * Remembers a device's last communication status and message state and forwards changes to the
 * device's listeners. The update methods notify and store only when the value differs, while the
 * set methods always store and notify unless silent is true. Listeners are called only when new
 * and old differ. Both values start as null, so the first non-null value counts as a change.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMUNICATION_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_MESSAGE_STATE;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

class CommunicationStat {
    private Device device;


    private LCR_MESSAGE_STATE old_state = null;
    private LCR_COMMUNICATION_STATUS old_status = null;

    CommunicationStat(@NonNull Device device) {
        this.device =device;
    }

    public void updateStatus(LCR_COMMUNICATION_STATUS newStatus){
        if(newStatus != old_status) {
            this.notifyStatusListeners(newStatus, old_status);
            old_status = newStatus;
        }
    }
    public void updateState(LCR_MESSAGE_STATE newState){
        if(newState != old_state) {
            this.notifyStateListeners(newState, old_state);
            old_state = newState;
        }
    }
    /**
     * With silent true the value is stored without callbacks, so a later updateStatus with the
     * same value stays quiet as well.
     */
    public void setStatus(LCR_COMMUNICATION_STATUS newStatus, Boolean silent){
        if(!silent)this.notifyStatusListeners(newStatus, old_status);
            old_status = newStatus;
    }
    public void setState(LCR_MESSAGE_STATE newState, Boolean silent){
        if(!silent)this.notifyStateListeners(newState, old_state);
        old_state = newState;
    }

    public LCR_COMMUNICATION_STATUS getStatus(){
        return old_status;
    }
    private void notifyStatusListeners(LCR_COMMUNICATION_STATUS newStatus, LCR_COMMUNICATION_STATUS oldStatus) {
        //update data to consumer
        if( device != null && device.getDeviceListener() != null && newStatus != oldStatus) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onCommunicationStatusChanged(device, newStatus, oldStatus);
            }
        }
    }

    private void notifyStateListeners(LCR_MESSAGE_STATE newStatus, LCR_MESSAGE_STATE oldStatus) {
        //update data to consumer
        if( device != null && device.getDeviceListener() != null && newStatus != oldStatus) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onMessageStateChanged(device, newStatus, oldStatus);
            }
        }
    }



}
