package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_STATUS;

/**
 * Base class for LCP Communication messages, may contain data
 */
public abstract class LCPMessageBase {
    //this toolbox is for get-set things
    LCPTools lcpTools = new LCPTools();

    /**
     * Status is kept as a whole status byte; the bit setters rewrite it through setMsgStatus.
     */
    private Integer msgFrom, msgTo, msgStatus;
    int[] msg;
    /**
     * Size is tracked separately from msg and is not updated by setMsg, so the two can disagree.
     */
    Integer msgSize = 0;

    /**
     * is the default Constructor
     */
    public LCPMessageBase(@NonNull final Integer msgTo, @NonNull final Integer msgFrom,
                          @NonNull final Integer msgStatus) {
        this.msgTo = msgTo;
        this.msgFrom = msgFrom;
        this.msgStatus = msgStatus;
    }


    /**
     *
     * @return msgFrom is Message Source, one of the network addresses
     */
    @NonNull
    public Integer getMsgFrom() {
        return msgFrom;
    }

    /**
     *
     * @return msgTo is Message Destination, one of the network addresses
     */
    @NonNull
    public Integer getMsgTo() {
        return msgTo;
    }

    /**
     *
     * @return msg raw array of ints
     */
    public int[] getMsg() {
        return msg;
    }

    /**
     * Sets the data of the message
     *
     * @param  msg byte data to be set
     */
    public void setMsg(int[] msg) {
        this.msg = msg;
    }

    /**
     *
     * @return msgStatus is LCP Status of current Message
     */
    @NonNull
    public Integer getMsgStatus() {
        return msgStatus;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     *
     * sets full status byte in msgStatus
     *
     * @param msgStatus status byte of the LCP message as integer
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void setMsgStatus(final Integer msgStatus) {
        this.msgStatus = msgStatus;
    }

    /**
     * Set state of identifier(id) bit in status byte.
     *
     * active - 1
     * inactive - 0
     *
     * @param bitActive is the requested state
     */
    public void setStatusIdentifierBit(@NonNull final Boolean bitActive) {

        // Each setter reads the current status and changes one bit, so other flags are kept.
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(), bitActive, LCP_STATUS.IDENTIFIER.bitNumber));
    }

    /**
     * Set state of synchronize(S) bit in status byte.
     *
     * active - 1
     * inactive - 0
     *
     * @param bitActive is the requested state
     */
    public void setStatusSynchronizeBit(@NonNull final Boolean bitActive) {
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(), bitActive, LCP_STATUS.SYNCHRONIZE.bitNumber));
    }

    /**
     * Set state of reply bit (bit 7) in status byte.
     *
     * active - 1
     * inactive - 0
     *
     * @param bitActive is the requested state
     */
    private void setStatusReplyBit(@NonNull final Boolean bitActive) {
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(), bitActive, LCP_STATUS.REPLY.bitNumber));
    }

    /**
     * Get the state of the "identifier" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusIdentificationBit() {
        // The mask comes from ID_BIT_MASK, not from the IDENTIFIER constant used by the setter, so
        // both must point at the same bit.
        return ((msgStatus&LCP_STATUS.ID_BIT_MASK.value)>0);
    }

    /**
     * Get the state of the "synchronize" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusSynchronizeBit() {
        return ((msgStatus&LCP_STATUS.SYNCHRONIZE.value)>0);
    }

    /**
     * Get the state of the "reply" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusReplyBit() {
        return ((msgStatus&LCP_STATUS.REPLY.value)>0);
    }

}
