/*
 * Tracks the device's operating state from its raw status value and raises a change event only
 * when the decoded state differs from the last one seen. setValuesFromLCRData is the single entry
 * point: it stamps the update time, masks the value, maps it to an LCR_DEVICE_STATE and, on a
 * change, calls notifyListeners. Run, stop, end delivery, aux, shift and calibrate set the
 * device's requestSecurityLevelCheck flag before every registered device listener is called. The
 * connect, disconnect and release hooks do nothing here.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_STATE;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

public class DeviceState extends DeviceAutoUpdateBase {
    /**
     * The state information will be masked in the returned int value
     */
    private final Integer STATE_MASK = 0x70;

    /**
     * The wait time between send commands to the device is in ms
     */
    private static final Long DEVICE_STATE_MIN_UPDATE_INTERVAL = 1000L;  //time in ms

    /**
     * Holds the new device state enum
     */
    private LCR_DEVICE_STATE newState = null;

    /**
     * Holds the old device state enum
     */
    private LCR_DEVICE_STATE oldState = null;

    public DeviceState(@NonNull Device device) {
        super(device, DEVICE_STATE_MIN_UPDATE_INTERVAL);
    }

    @Override
    void doDisconnectProcess() {
    }

    @Override
    void doConnectProcess() {
    }

    @Override
    void releaseAllResources() {
    }

    public void setValuesFromLCRData(Integer lcrData) {
        // Stamped before the null check, so a null reading still counts as an update but changes
        // no state.
        setLastUpdated();
        if (lcrData == null) return;

        // Keeps only bits 4 to 6 of the raw value; for example 0x35 & 0x70 gives 0x30, which is
        // then matched against each enum value.
        final Integer newStateValue = STATE_MASK & lcrData;

        for (LCR_DEVICE_STATE state : LCR_DEVICE_STATE.values()) {
            if (state.value.equals(newStateValue)) {
                newState = state;
                break;
            }
        }
        // If no enum value matches, newState keeps its previous value and no event fires. oldState
        // advances only after the listeners run, so they get the prior state, which is null on the
        // first change.
        if ((newState != null) && !newState.equals(oldState)) {
            notifyListeners(newState, oldState);
            oldState = newState;
        }
    }

    public LCR_DEVICE_STATE getDeviceState() {
        return newState;
    }

    private void onRun() {
        device.requestSecurityLevelCheck.set(true);
    }

    private void onStop() {
        device.requestSecurityLevelCheck.set(true);
    }

    private void onEndDelivery() {
        device.requestSecurityLevelCheck.set(true);
    }

    private void onAux() {
        device.requestSecurityLevelCheck.set(true);
    }

    private void onShift() {
        device.requestSecurityLevelCheck.set(true);
    }

    private void onCalibrate() {
        device.requestSecurityLevelCheck.set(true);
    }

    private void onUnknown() {
    }

    private void onPrinting() {
    }

    private void onWaitNoFlow() {
    }

    private void onError() {
    }

    private void notifyListeners(LCR_DEVICE_STATE newValue, LCR_DEVICE_STATE oldValue) {
        switch (newValue) {
            case STATE_RUN:
                onRun();
                break;
            case STATE_STOP:
                onStop();
                break;
            case STATE_END_DELIVERY:
                onEndDelivery();
                break;
            case STATE_AUX:
                onAux();
                break;
            case STATE_SHIFT:
                onShift();
                break;
            case STATE_CALIBRATE:
                onCalibrate();
                break;
            case STATE_UNKNOWN:
                onUnknown();
                break;
            case STATE_PRINTING:
                onPrinting();
                break;
            case STATE_WAIT_NO_FLOW:
                onWaitNoFlow();
                break;
            case STATE_ERROR:
                onError();
                break;
        }
        // When getDeviceListener returns null, only the flag changes above take effect.
        if (device.getDeviceListener() != null) {
            for (SdkDeviceListenerToService listener : device.getDeviceListener()) {
                listener.onDeviceStateChanged(device, newValue, oldValue);
            }
        }
    }
}
