package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;

import java.util.Arrays;

/**
 * This class builds an outgoing LCP message from the destination, source, status and data fields.
 * The message is assembled on construction and can be rebuilt with updateMessage().
 *
 * As LCP message is length limited, you can put here only limited volume of data.
 *
 */
public class LCPTXMessage extends LCPMessageBase {

    private int[] inputData;

    public LCPTXMessage(@NonNull Integer msgTo, @NonNull Integer msgFrom) {
        this(msgTo, msgFrom, LCP_STATUS.DEFAULT_MSG_STATUS.value);
    }

    public LCPTXMessage(@NonNull Integer msgTo, @NonNull Integer msgFrom, @Nullable String strData) {
        this(msgTo, msgFrom, LCP_STATUS.DEFAULT_MSG_STATUS.value, strData);
    }

    public LCPTXMessage(@NonNull Integer msgTo, @NonNull Integer msgFrom, @NonNull int[] data) {
        this(msgTo, msgFrom, LCP_STATUS.DEFAULT_MSG_STATUS.value, data);
    }

    public LCPTXMessage(@NonNull Integer msgTo, @NonNull Integer msgFrom, @NonNull Integer msgStatus) {
        this(msgTo, msgFrom, msgStatus, new int[0]);
    }

    public LCPTXMessage(@NonNull Integer msgTo, @NonNull Integer msgFrom, @NonNull Integer msgStatus, @Nullable String strData) {
        this(msgTo, msgFrom, msgStatus, new int[0], strData);
    }

    public LCPTXMessage(@NonNull Integer msgTo, @NonNull Integer msgFrom, @NonNull Integer msgStatus, int[] data) {
        this(msgTo, msgFrom, msgStatus, data, null);
    }

    public LCPTXMessage(@NonNull Integer msgTo, @NonNull Integer msgFrom, @NonNull Integer msgStatus, @Nullable int[] data, @Nullable String strData) {
         super(msgFrom, msgTo, msgStatus);

        // Array data wins when both kinds of data are given; the string is used only when the
        // array is null or empty. Both are cut to LCP_DATASIZELIMIT.
        if (data != null  && data.length > 0)
             inputData = lcpTools.setMessageArray(data);
        else if (strData != null && strData.length() > 0)
            inputData = lcpTools.setMessageArray(strData);
        else
            inputData = new int[0];

        // The frame is built once here; later status bit changes need another updateMessage() call
        // to reach msg.
        updateMessage();
    }

    /**
     * This method sets or clears the check request bit of the status field.
     *
     * @param bitActive - indicates is the bit should be set to 1 or 0.
     */
    public void setStatusCheckRequestBit(@NonNull Boolean bitActive){
        this.setMsgStatus(lcpTools.setBitState(this.getMsgStatus(), bitActive, LCP_STATUS.CHECKREQUEST.bitNumber));
    }

    /**
     * This method sets or clears the abort request bit of the status field.
     *
     * @param bitActive - indicates is the bit should be set to 1 or 0.
     */
    public void setStatusAbortRequestBit(@NonNull Boolean bitActive){
        this.setMsgStatus(lcpTools.setBitState(this.getMsgStatus(), bitActive, LCP_STATUS.ABORTREQUEST.bitNumber));
    }

    public Boolean getStatusCheckRequestBit(){
        return (this.getMsgStatus() & LCP_STATUS.CHECKREQUEST.value) > 0;
    }

    public Boolean getStatusAbortRequestBit(){
        return (this.getMsgStatus() & LCP_STATUS.ABORTREQUEST.value) > 0;
    }

    /**
     * This function assembles prepared message fields into correct message representation.
     * If some fields will be changed, this method should be called again.
     */
    public void updateMessage() {
        // The array starts sized for the unescaped message; each escaped byte grows it by one
        // cell, so msgSize ends as the real frame length.
        super.setMsg(new int[inputData.length + LcpDef.LCP_MSGOVERHEAD]);
        msgSize = 0;

        msg[msgSize++] = LcpDef.LCPHeaderChar;
        msg[msgSize++] = LcpDef.LCPHeaderChar;

        // CRC seed value
        int crc = 32382;
        // The CRC runs over destination, source, status, length and data in the order they are
        // written; the two header characters are not part of it.
        crc = LCPAppendByte(getMsgTo(), crc);
        crc = LCPAppendByte(getMsgFrom(), crc);
        crc = LCPAppendByte(getMsgStatus(), crc);
        // The length byte is the unescaped data count, even when escaping later makes the frame
        // longer.
        crc = LCPAppendByte(inputData.length, crc);

        if (inputData.length > 0)
            for (int i = 0; i < inputData.length; i++) {
                crc = LCPAppendByte(inputData[i], crc);
            }

        // The CRC is written low byte first, then high byte, and goes through the escaping
        // overload so a CRC byte equal to ESC or the header char is escaped too.
        LCPAppendByte(crc % 256);
        LCPAppendByte(crc / 256);
    }

    /**
     * Just adds 1 to the message array size value.
     * @param input is an array to expand size
     * @return the input array with +1 cell in size.
     */
    private int[] addArraySize(int[] input){
        return Arrays.copyOf(input, input.length+1);
    }

    /**
     * This function add provided parameter into the message array and updates CRC value. In case if data
     * byte need to be escaped (ESC or header char) - this method will escape this byte and add it
     * properly to the message.
     * The CRC bytes are appended with the other overload, which does not update the CRC.
     *
     * @param data is the Integer to add
     * @param crc input of CRC value, which will be updated after data have been added
     * @return crc updated CRC value after data is added.
     */
    private int LCPAppendByte(Integer data, Integer crc) {

        // An escape byte is inserted before any value equal to ESC or the header char, so the
        // receiver never sees a bare header inside the frame.
        if (data.equals(LcpDef.ESC) || data.equals(LcpDef.LCPHeaderChar)) {
            msg = addArraySize(msg);
            msg[msgSize++] = LcpDef.ESC;
            // The inserted ESC is folded into the CRC as well, so the checksum covers the escaped
            // stream and not the raw data.
            crc = lcpTools.LCPUpdateCRC(crc, LcpDef.ESC);
        }

        msg[msgSize++] = data;
        return lcpTools.LCPUpdateCRC(crc, data);
    }

    /**
     * This function add provided parameter into the message array, escaping it if needed
     *
     * @param data is the Integer to add
     */
    private void LCPAppendByte(Integer data) {

        if (data.equals(LcpDef.ESC) || data.equals(LcpDef.LCPHeaderChar)) {
            msg = addArraySize(msg);
            msg[msgSize++] = LcpDef.ESC;
        }

        msg[msgSize++] = data;
    }

}
