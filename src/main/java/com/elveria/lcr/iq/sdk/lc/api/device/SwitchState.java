/*
 * Decodes the switch position from the low three bits of a device value and reports each change of
 * position to the device's listeners as a new and a previous state. On disconnect, a known state
 * is reported as changed to null, and both stored states are cleared.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SWITCH_STATE;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

@Keep
public class SwitchState extends DeviceBase {
    private final Integer STATE_MASK = 0x0007;
    private LCR_SWITCH_STATE newState = null;
    private LCR_SWITCH_STATE oldState = null;

    public SwitchState(@NonNull Device device) {
        super(device);
    }

    public void setValuesFromLCRData(Integer lcrData) {
        if (lcrData == null) {
            return;
        }
        // Only bits 0 to 2 count, so values 0 through 7 are looked up; a value with no matching
        // state leaves newState unchanged, and nothing new is reported.
        Integer iSwNewState = STATE_MASK & lcrData;
        for (LCR_SWITCH_STATE state : LCR_SWITCH_STATE.values()) {
            if (state.value.equals(iSwNewState)) {
                newState = state;
                break;
            }
        }
        if ((newState != null) && (!newState.equals(oldState))) {
            notifyListeners(newState, oldState);
            // oldState holds the last reported state, so repeated identical reads notify only
            // once.
            oldState = newState;
        }
    }

    @Override
    void doConnectProcess() {

    }

    @Override
    void doDisconnectProcess() {
        resetAndNotifyAllValues();
    }

    @Override
    void releaseAllResources() {
    }

    private void resetAndNotifyAllValues() {
        if (oldState != null) {
            notifyListeners(null, oldState);
            newState = null;
            oldState = null;
        }
    }

    public LCR_SWITCH_STATE getSwitchState() {
        return newState;
    }

    private void notifyListeners(LCR_SWITCH_STATE newValue, LCR_SWITCH_STATE oldValue) {
        if (device.getDeviceListener() != null) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onSwitchStateChanged(device, newValue, oldValue);
            }
        }
    }
}
