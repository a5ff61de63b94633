package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_RETURN_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_STATUS_CODES;

/**
 *
 * Received LCP message
 */
public class LCPRXMessage extends LCPMessageBase {

    /**
     * Defaults for an empty received message; the synchronize bit is set in the default status.
     */
    private static final Integer
            DEF_MSG_FROM = 10,
            DEF_MSG_TO = 0x00FA,
            DEF_STATUS_BYTE = LCP_STATUS.SYNCHRONIZE.value;

    private LCP_MSG_RETURN_CODES returnCode;
    private LCP_STATUS_CODES statusCode;
    /**
     * Construct Message with default parameters
     */
    public LCPRXMessage(){
        // Starts with no data, size 0 and NOT_PROCESSED/UNKNOWN codes until real reply values are
        // set.
        this(DEF_MSG_FROM, DEF_MSG_TO, DEF_STATUS_BYTE, new int[]{}, 0,
                LCP_STATUS_CODES.NOT_PROCESSED, LCP_MSG_RETURN_CODES.UNKNOWN);
    }

    /**
     * Construct Message
     *
     * @param msgFrom         network address of source device
     * @param msgTo           network address of destination device
     * @param msgStatusByte   the status byte of message (Abort, Busy, Identifier, Synchronize,
     *                          Overrun, NoRequest, Reply, Abort, Unsupported
     * @param msgData         data of message (could be empty)
     * @param dataSize        its just size of msgData
     * @param statusCode      LCP reply status
     * @param returnCode      the return code of the message
     */
    public LCPRXMessage(@NonNull final Integer msgFrom, @NonNull final Integer msgTo,
                        @NonNull final Integer msgStatusByte, final int[] msgData,
                        @NonNull final Integer dataSize,
                        @NonNull final LCP_STATUS_CODES statusCode,
                        @NonNull final LCP_MSG_RETURN_CODES returnCode) {

        // The base constructor takes destination before source, so the argument order is swapped
        // here.
        super(msgTo, msgFrom, msgStatusByte);
        // dataSize is stored as given and is not checked against msgData.length.
        msgSize = dataSize;
        msg = msgData;
        this.statusCode = statusCode;
        this.returnCode = returnCode;
    }

    /**
     *
     * @return Returned code of message
     */
    public LCP_MSG_RETURN_CODES getReturnCode() {
        return returnCode;
    }

    /**
     *
     * @param   returnCode is the return code of the message
     */
    public void setReturnCode(final LCP_MSG_RETURN_CODES returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Sets status code
     *
     * @param code  status code
     */
    public void setStatusCode(@NonNull final LCP_STATUS_CODES code) {
        this.statusCode = code;
    }

    /**
     *
     * @return first status of message
     */
    @NonNull
    LCP_STATUS_CODES getStatusCode() {
        // Package-private getter, unlike the public setter.
        return statusCode;
    }

    /**
     * Set the status of the Busy bit in the status byte.
     *
     * @param bitActive     is boolean value of busy bit state (activated/deactivated)
     */
    public void setStatusOfBusyBit(@NonNull final Boolean bitActive) {
        // Each of these setters changes one bit and keeps the rest of the status byte, since it
        // reads the current status first.
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(),
                bitActive, LCP_STATUS.BUSY.bitNumber));
    }

    /**
     * Set the status of the Abort bit in the status byte.
     *
     * @param bitActive     is boolean value of abort bit state (activated/deactivated)
     */
    public void setStatusOfRequestAbortedBit(@NonNull final Boolean bitActive) {
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(),
                bitActive, LCP_STATUS.ABORTED.bitNumber));
    }

    /**
     * Set the status of the No request bit in the status byte.
     *
     * @param bitActive     is boolean value of no request bit state (activated/deactivated)
     */
    public void setStatusOfNoRequestActiveBit(@NonNull final Boolean bitActive) {
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(),
                bitActive, LCP_STATUS.NOREQUEST.bitNumber));
    }

    /**
     * Set the status of the buffer over-run bit in the status byte.
     *
     * @param bitActive     is boolean value of buffer over-run bit state (activated/deactivated)
     */
    public void setStatusBufferOverRunBit(@NonNull final Boolean bitActive) {
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(),
                bitActive, LCP_STATUS.OVERRUN.bitNumber));
    }

    /**
     * Set the status of the UnSupportedCommand bit in the status byte.
     *
     * @param bitActive     is boolean value of UnsupportedCommand bit state (activated/deactivated)
     */
    public void setStatusUnSupportedCommandBit(@NonNull final Boolean bitActive) {
        setMsgStatus(lcpTools.setBitState(this.getMsgStatus(),
                bitActive, LCP_STATUS.UNSUPPORTED.bitNumber));
    }

    /**
     * Get the state of the "Busy" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusOfBusyBit() {
        // Each getter reports true when any bit of the constant's mask is set in the status byte.
        return ((getMsgStatus() & LCP_STATUS.BUSY.value) > 0);
    }

    /**
     * Get the state of the "Abort" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusRequestAbortedBit() {
        return ((getMsgStatus() & LCP_STATUS.ABORTED.value) > 0);
    }

    /**
     * Get the state of the "No request" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusNoRequestActiveBit() {
        return ((getMsgStatus() & LCP_STATUS.NOREQUEST.value) > 0);
    }


    /**
     * Get the state of the "Buffer over-run" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusBufferOverRunBit() {
        return ((getMsgStatus() & LCP_STATUS.OVERRUN.value) > 0);
    }

    /**
     * Get the state of the "Unsupported command" bit in the status byte.
     *
     * @return true if activated, false if not
     */
    @NonNull
    public Boolean getStatusUnSupportedCommandBit() {
        return ((getMsgStatus() & LCP_STATUS.UNSUPPORTED.value) > 0);
    }
}
