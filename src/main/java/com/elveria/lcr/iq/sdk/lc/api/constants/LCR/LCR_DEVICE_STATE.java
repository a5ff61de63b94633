package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_DEVICE_STATE {
    STATE_RUN(0x00),                      //!< Run mode
    STATE_UNKNOWN(0x07),                      //!< Unknown/undefined state
    STATE_PRINTING(0x08),                      //!< Run mode but printing
    STATE_STOP(0x10),                      //!< Stopped by preset or other limit
    STATE_END_DELIVERY(0x20),                      //!< Temporary state after new delivery command
    STATE_AUX(0x30),                      //!< Aux mode
    STATE_SHIFT(0x40),                      //!< Shift totals mode
    STATE_CALIBRATE(0x50),                      //!< Calibration mode
    STATE_WAIT_NO_FLOW(0x60),                      //!< A new delivery is queued and waiting for no-flow at S1 switch_
    STATE_ERROR(0x80);                     //!< Error state

    /**
     * A value read from the device must be matched exactly against these constants.
     */
    public final Integer value;

    LCR_DEVICE_STATE(Integer value){
        this.value = value;
    }

}
