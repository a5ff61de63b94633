/*
 * Sends LCP request frames to an LCR device over a Bluetooth or Wi-Fi stream, reads the reply
 * frames back, checks them and turns reply data into device state. A request's bytes come from
 * makeLCPCommand and are framed by buildLCPTXMessage, which flips the ID bit. checkRequest then
 * runs it through getRequest, which retries sending and receiving, and polls with CHECK_REQUEST
 * while the device answers that the request is queued. receiveMessage collects raw bytes using the
 * escape and length rules, and LCPValidateMessage parses them into an LCPRXMessage with a status
 * code. The ID-bit state and the forced-synchronize flag are shared across calls, so request and
 * reply checks depend on the order in which messages pass through one instance.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_ITEMS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.LCR_FIELD_PARAM_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MESSAGE_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_ITEMS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_RETURN_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_STATUS_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpRepMsgInterface;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMUNICATION_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_MESSAGE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;
import com.elveria.lcr.iq.sdk.utils.Counter;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

/**
 * The ID-bit and forced-synchronize flags live in the instance. A reply only passes the ID-bit
 * check when the same instance built the request, so one instance should handle all traffic with a
 * device.
 */
@Keep
public class LcpUtils {
    /**
     * Supplies the CRC update, bit setting, hex formatting and signed-to-unsigned array conversion
     * used throughout.
     */
    private final LCPTools lcpTools = new LCPTools();

    private final Device device;
    /**
     * Read once per received byte in receiveMessage to choose the polling Bluetooth reader or the
     * blocking Wi-Fi reader.
     */
    private final NETWORK_TYPE connectionType;
    /**
     * Shared converter. Each use first loads a reply with setDataAsLCRByteOrder and then calls
     * setDataReqAsSystemByteOrder before any toInteger, toText or toFloat call.
     */
    private final LCPConversionUtil conversionUtil = new LCPConversionUtil();
    private final AIPLogger logger = new AIPLogger();

    /**
     * Status base for the CHECK_REQUEST polls that checkRequest sends while a request is queued.
     */
    private final int txStatusByteForCheckRequest = LCP_STATUS.CHECKREQUEST.value;
    private final int txStatusByteForCancelRequest = LCP_STATUS.ABORTREQUEST.value;
    /**
     * Status base for a synchronizing request, chosen in lcpMessage when asked for or when forced
     * after failed queued polling.
     */
    private final int txStatusSynchronize = LCP_STATUS.SYNCHRONIZE.value;
    private final int txStatusNormal = LCP_STATUS.DEFAULT_MSG_STATUS.value;

    private final Boolean logIOMessages = false;

    /**
     * setMessageIdBit flips this each time a frame is built, and LCPValidateMessage requires a
     * reply's ID bit to equal it. It starts false, so the first frame goes out with the bit set.
     */
    @VisibleForTesting
    private Boolean lcpMsgIdBitState = false;
    /**
     * Set by checkRequest when queued polling runs out. The next lcpMessage call clears it and
     * sends that message with the synchronize status.
     */
    private Boolean messageSynchronizeForced = false;



    /**
     * Only stores the device and transport; no I/O happens until a message is sent.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public LcpUtils(@NonNull Device device, @NonNull NETWORK_TYPE connectionType) {
        this.connectionType = connectionType;
        this.device = device;
    }

    /**
     * Parser states in the order the fields appear in a frame: two header characters, destination,
     * source, status, data length, data, then the CRC low byte and high byte.
     */
    private enum LCP_MESSAGE_STATE {
        HEADER1, HEADER2, TO, FROM, STATUS, LENGTH, DATA, CRCL, CRCH
    }

    /**
     * Flips the stored ID bit, then writes it into the IDENTIFIER bit of status. For example, with
     * the state false on entry, the state becomes true and the bit is set. getRequest resends the
     * same built frame on retries, so the bit only changes when a new frame is built.
     */
    @VisibleForTesting
    public int setMessageIdBit(int status) {
        if (lcpMsgIdBitState) {
            lcpMsgIdBitState = false;
        } else {
            lcpMsgIdBitState = true;
        }
        return lcpTools.setBitState(status, lcpMsgIdBitState, LCP_STATUS.IDENTIFIER.bitNumber);
    }

    /**
     * Walks the raw bytes with the state machine, computing the CRC as it goes, then ranks the
     * checks to produce a single status code. A frame is returned even when a check fails; only
     * the status code tells the caller whether to use it.
     */
    private LCPRXMessage LCPValidateMessage(LCPRawTransferMessage rxMsg) throws LCPMessageException {
        Integer crc = 0x0000;
        int dataIndex = 0;
        // len is the expected frame size. It starts at the fixed overhead and grows by the data
        // length and by one for each escape byte.
        Integer len = LcpDef.LCP_MSGOVERHEAD;
        Integer msgCRC = 0;
        boolean escSeq = false;
        Integer dataLen = 0;
        LCP_MESSAGE_STATE LCPrxMsgState = LCP_MESSAGE_STATE.HEADER1;
        LCP_MSG_RETURN_CODES msgReturnCode = LCP_MSG_RETURN_CODES.OK;
        LCP_STATUS_CODES msgStatusCode = LCP_STATUS_CODES.NOT_PROCESSED;
        Integer msgFrom = 0;
        Integer msgTo = 0;
        Integer msgStatus = 0;
        int[] msgDataPart = {};
        Boolean processMsg = true;

        // A missing buffer or an unset SDK address returns null instead of a parsed message.
        if (rxMsg == null || device.getSDKAddress() == null) return null;
        // Stops at the expected frame end, at the end of the buffer, or as soon as the header
        // check clears processMsg.
        for (int i = 0; (i < len) && (i < rxMsg.data.length) && processMsg; i++) {
            int in = rxMsg.data[i] & 0xFF;
            // Every byte except the final two CRC bytes is fed into the CRC, escape bytes
            // included, because this runs before the escape skip. len - 2 tracks the frame end as
            // len grows.
            if (i < len - 2) crc = lcpTools.LCPUpdateCRC(crc, in);
            // An ESC starts an escape only when the previous byte did not. The escaped byte is
            // then parsed normally. For example, ESC ESC yields a single data value equal to ESC,
            // and the extra byte is counted by len++.
            escSeq = (in == LcpDef.ESC) && !escSeq;
            if (escSeq) {
                len++;
                continue;
            }
            switch (LCPrxMsgState) {
                case HEADER1:
                    if (in == LcpDef.LCPHeaderChar) {
                        LCPrxMsgState = LCP_MESSAGE_STATE.HEADER2;
                    } else {
                        processMsg = false;
                    }
                    break;
                case HEADER2:
                    if (in == LcpDef.LCPHeaderChar) {
                        LCPrxMsgState = LCP_MESSAGE_STATE.TO;
                    } else {
                        processMsg = false;
                    }
                    break;
                case TO:
                    msgTo = in;
                    LCPrxMsgState = LCP_MESSAGE_STATE.FROM;
                    break;
                case FROM:
                    msgFrom = in;
                    LCPrxMsgState = LCP_MESSAGE_STATE.STATUS;
                    break;
                case STATUS:
                    msgStatus = in & 0xFF;
                    LCPrxMsgState = LCP_MESSAGE_STATE.LENGTH;
                    break;
                case LENGTH:
                    dataLen = in;
                    // The data length extends the expected frame size. With zero data bytes the
                    // parser goes straight to the CRC.
                    len += dataLen;
                    msgDataPart = new int[dataLen];
                    if (in == 0) {
                        LCPrxMsgState = LCP_MESSAGE_STATE.CRCL;
                    } else {
                        dataIndex = 0;
                        LCPrxMsgState = LCP_MESSAGE_STATE.DATA;
                    }
                    break;
                case DATA:
                    if (dataIndex < dataLen) msgDataPart[dataIndex] = in;
                    // The first data byte is read as the reply's return code. A frame without data
                    // keeps the default OK.
                    if (dataIndex == 0) msgReturnCode = LCP_MSG_RETURN_CODES.getError(in);
                    dataIndex += 1;
                    if (dataIndex == dataLen) LCPrxMsgState = LCP_MESSAGE_STATE.CRCL;
                    break;
                case CRCL:
                    msgCRC = in;
                    LCPrxMsgState = LCP_MESSAGE_STATE.CRCH;
                    break;
                case CRCH:
                    // The CRC is sent low byte first. For example, 0x34 then 0x12 gives 0x34 +
                    // 0x12 * 256 = 0x1234.
                    msgCRC += in * 256;
                    break;
                default:
                    break;
            }
        }
        // The checks run in a fixed order and the first failure wins. CRC and destination address
        // come before the status-bit flags, and the reply bit and ID-bit match are checked last.
        if (processMsg) {
            if (!crc.equals(msgCRC)) {
                msgStatusCode = LCP_STATUS_CODES.BAD_CRC;
            } else if (!msgTo.equals(device.getSDKAddress())) {
                msgStatusCode = LCP_STATUS_CODES.BAD_SENDERADDRESS;
            } else if ((msgStatus & LCP_STATUS.OVERRUN.value) > 0) {
                msgStatusCode = LCP_STATUS_CODES.BUFFEROVERFLOW;
            } else if ((msgStatus & LCP_STATUS.UNSUPPORTED.value) > 0) {
                msgStatusCode =LCP_STATUS_CODES.UNSUPPORTEDCOMMAND;
            } else if ((msgStatus & LCP_STATUS.ABORTED.value) > 0) {
                msgStatusCode = LCP_STATUS_CODES.REQUESTABORTED;
            } else if ((msgStatus & LCP_STATUS.NOREQUEST.value) > 0) {
                msgStatusCode = LCP_STATUS_CODES.NOREQUESTACTIVE;
            } else if ((msgStatus & LCP_STATUS.BUSY.value) > 0) {
                msgStatusCode = LCP_STATUS_CODES.BUSY;
            } else if ((msgStatus & LCP_STATUS.REPLY.value) == 0) {
                msgStatusCode = LCP_STATUS_CODES.NORESPONSE;
            } else if (((msgStatus & LCP_STATUS.ID_BIT_MASK.value) > 0) != lcpMsgIdBitState) {
                msgStatusCode = LCP_STATUS_CODES.WRONG_ID_BIT;
            } else {
                msgStatusCode = LCP_STATUS_CODES.OK;
            }
        } else {
            msgStatusCode = LCP_STATUS_CODES.NOT_PROCESSED;
        }
        // Any non-OK result is logged as a warning event before the message is returned.
        if (msgStatusCode != LCP_STATUS_CODES.OK) device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, "Error in data verify", "STATUS CODE : " + msgStatusCode.name());
        return new LCPRXMessage(msgFrom, msgTo, msgStatus, msgDataPart, msgDataPart.length, msgStatusCode, msgReturnCode);
    }

    /**
     * Each call flips the shared ID bit, so building a frame that is never sent still changes
     * which ID bit a reply must carry.
     */
    private LCPTXMessage buildLCPTXMessage(@NonNull Integer txMsgStatusByte, int[] data) throws NullPointerException {
        if (device == null) {
            throw new NullPointerException("None of parameters can not be null");
        }
        return new LCPTXMessage(device.getSDKAddress(), device.getLCRDeviceAddress(), setMessageIdBit(txMsgStatusByte), data);
    }

    /**
     * Writes the framed bytes one at a time, each masked to its low 8 bits, with flushes before
     * and after, and marks the device as sending. A device that is not ready, or a closed or
     * failing output stream, becomes an LCPCommunicationException with the output error code.
     */
    private void sendLCPMessage(@NonNull LCPTXMessage message) throws LCPCommunicationException {
        if (!device.isDeviceReadyForCommunication()) {
            throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_OUTPUT.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_OUTPUT.value, new Throwable(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_DEVICE_NOT_READY.errorMsg));
        }
        try {
            if (device.getOutputStream() == null) throw new IOException("Output stream is closed");
            device.getOutputStream().flush();
            device.updateCommunicationState(LCR_MESSAGE_STATE.SEND);
            for (int aData : message.getMsg()) {
                device.getOutputStream().write(aData & 0xFF);
            }
            device.getOutputStream().flush();
        } catch (IOException ex) {
            throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_OUTPUT.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_OUTPUT.value, ex);
        }
        // Logs only the first msgSize entries, which are the bytes actually framed.
        device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.DEBUG, "DATA TO LCR", lcpTools.getArrayAsHex(Arrays.copyOf(message.getMsg(), message.msgSize)));
    }

    @NonNull
    private Integer getInputCharacterBT() throws IOException, TimeoutException, NullPointerException, InterruptedException {
        Long timeOut = System.currentTimeMillis() + LcpDef.LCP_BT_INPUT_BUFFER_RECEIVE_TIMEOUT_MS;
        while(System.currentTimeMillis() < timeOut) {
            if (device.getInputStream() == null) throw new IOException("Input stream is closed");
            if (device.getInputStream() != null && device.getInputStream().available() != 0) return device.getInputStream().read();
            Thread.sleep(LcpDef.LCP_BT_MSG_CHAR_RECEIVE_IDLE_TIME_MS);
        }
        throw new TimeoutException(("Error in receive character. Data reading timeout."));
    }

    @NonNull
    private Integer getInputCharacterWIFI() throws IOException {
        if (device.getInputStream() == null) throw new IOException("Input stream is closed");
        return device.getInputStream().read();
    }

    /**
     * Collects one frame byte by byte until the expected length is reached. msg.msgLen starts at
     * the overhead and grows with the length byte and escapes. msgDataIdx tracks where the length
     * byte sits after escape bytes shift it. The finished buffer is handed to LCPValidateMessage.
     */
    private LCPRXMessage receiveMessage() throws LCPCommunicationException, LCPMessageException {
        int i = 0;
        Boolean escSeq = false;
        int msgDataIdx = LcpDef.LCP_MSG_DATALEN_BYTE_IDX;

        device.updateCommunicationState(LCR_MESSAGE_STATE.RECEIVE);
        LCPRawTransferMessage msg = new LCPRawTransferMessage(LcpDef.LCP_MSGSIZELIMIT, LcpDef.LCP_MSGOVERHEAD);
        while (i < msg.msgLen) {
            // Readiness is checked before every byte, so a device dropping mid-frame aborts the
            // read with an input error.
            if (!device.isDeviceReadyForCommunication()) {
                throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.value, new Throwable(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_DEVICE_NOT_READY.errorMsg));
            }
            Integer in;
            try {
                if (connectionType.equals(NETWORK_TYPE.BLUETOOTH)) {
                    in = getInputCharacterBT();
                } else {
                    in = getInputCharacterWIFI();
                }
            } catch (Exception ex) {
                // Timeouts, interrupts and I/O errors from either reader are all wrapped as an
                // input communication error.
                throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.value, ex);
            }
            // -1 is end of stream, which the readers pass through as a value.
            if (in == -1 ) {
                throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.value, new Throwable("Socket connection is closed"));
            }
            // Hunts for two consecutive header characters. Any other byte before both are seen
            // resets to position 0.
            if (i < 2) {
                if (in.equals(LcpDef.LCPHeaderChar)) {
                    msg.data[i++] = in;
                } else {
                    i = 0;
                }
            } else {
                // An unescaped header character after the header restarts framing. Inside a frame
                // (i > 2), i = 1 treats it as the first header of a new frame and resets the
                // length counters. Right after the header (i == 2), repeated header characters are
                // skipped.
                if (in.equals(LcpDef.LCPHeaderChar) && !escSeq) {
                    if (i > 2) {
                        i = 1;
                        msg.msgLen = LcpDef.LCP_MSGOVERHEAD;
                        msgDataIdx = LcpDef.LCP_MSG_DATALEN_BYTE_IDX;
                    }
                    continue;
                }
                // Stops a frame that claims more bytes than the fixed buffer holds.
                if (i >= msg.data.length) {
                    throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_INPUT.value, new Throwable("Received message exceeds message size limit"));
                }
                msg.data[i] = in;
                escSeq = in.equals(LcpDef.ESC) && !escSeq;
                // Each escape byte adds one to the expected length. If it sits at or before the
                // length byte, the length byte moves one place later. For example, an escape at
                // the length position moves msgDataIdx to the escaped value that follows.
                if (escSeq) {
                    msg.msgLen += 1;
                    if (i <= msgDataIdx) msgDataIdx += 1;
                }
                // At the length byte, its value is added to the expected frame size. For example,
                // a length of 3 makes the frame 3 bytes longer than the overhead plus escapes.
                if (i == msgDataIdx) msg.msgLen += in;
                i++;
            }
        }
        // Logs the raw frame, escape bytes included, up to the final expected length.
        device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.DEBUG, "DATA FROM LCR", lcpTools.getArrayAsHex(Arrays.copyOf(msg.data, msg.msgLen)));
        return LCPValidateMessage(msg);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int[] makeLCPCommand(@NonNull LCP_MESSAGE_CODES command) throws LCPMessageException {
        return makeLCPCommand(command, new Integer[]{});
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int[] makeLCPCommand(@NonNull LCP_MESSAGE_CODES command, @NonNull Integer cmd) throws LCPMessageException {
        return makeLCPCommand(command, new Integer[]{cmd});
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int[] makeLCPCommand(@NonNull LCP_MESSAGE_CODES command, Integer[] data) throws LCPMessageException {
        int[] retArray;

        if (data == null || data.length <= 0) {
            retArray = new int[]{command.id};
        } else {
            retArray = new int[data.length + 1];
            retArray[0] = command.id;
            for (int i = 0; i < data.length; i++) retArray[i + 1] = data[i] & 0xFF;
        }
        Integer msgSize = retArray.length;
        if (command.sendMessageMinSize != null && msgSize < command.sendMessageMinSize) {
            throw new LCPMessageException(SDK_ERROR_CODES.LCP_CREATE_ERROR.errorMsg, SDK_ERROR_CODES.LCP_CREATE_ERROR.value, new Throwable(SDK_ERROR_CODES.LCP_CREATE_MSG_UNDERSIZE.errorMsg));
        }
        if (command.sendMessageMaxSize != null && msgSize > command.sendMessageMaxSize) {
            throw new LCPMessageException(SDK_ERROR_CODES.LCP_CREATE_ERROR.errorMsg, SDK_ERROR_CODES.LCP_CREATE_ERROR.value, new Throwable(SDK_ERROR_CODES.LCP_CREATE_MSG_OVERSIZE.errorMsg));
        }
        return retArray;
    }

    /**
     * Converts a field value string into bytes: the field id first (one or two bytes), then the
     * value encoded by field id or field type. Null data is treated as an empty string. The result
     * is logged with the original input.
     */
    Integer[] makeLCPFieldWriteMessage(@NonNull FieldItem fieldItem, @Nullable String data) {

        String tmpData;
        if (data == null) {
            tmpData = "";
        } else {
            tmpData = data;
        }


        Integer[] iData = {};

        if (fieldItem.getId().equals(FIELD_ITEMS.POSTAXCATEGORY.value)) {
            iData = new Integer[1];
            // The letter is stored as its offset from 'A' (65), so "C" becomes 2. An empty string
            // makes charAt(0) throw StringIndexOutOfBoundsException.
            iData[0] = tmpData.charAt(0) - 65;
        } else if (fieldItem.getId().equals(FIELD_ITEMS.POSTAXTYPE.value)) {
            // Parsed as an int and stored big-endian in four bytes. For example, 258 becomes 0, 0,
            // 1, 2. Non-numeric text throws NumberFormatException.
            int tempInt = Integer.valueOf(tmpData);
            iData = new Integer[4];
            iData[0] = (tempInt >> 24) & 0xff;
            iData[1] = (tempInt >> 16) & 0xff;
            iData[2] = (tempInt >> 8) & 0xff;
            iData[3] = tempInt & 0xff;
        } else {
            switch (fieldItem.getType()) {
                case TEXT: {
                    // Each character's UTF-16 code is stored, followed by a 0 terminator. For
                    // example, "AB" becomes 65, 66, 0, and empty text becomes just 0.
                    iData = new Integer[1 + tmpData.length()];
                    int i = 0;
                    while (i < tmpData.length()) {
                        iData[i] = (int) tmpData.charAt(i);
                        i++;
                    }
                    iData[i] = 0;
                }
                break;

                case INTEGER: {
                    int tempInt = Integer.valueOf(tmpData);
                    iData = new Integer[2];
                    // Two bytes with the high byte first. For example, 300 becomes 1, 44.
                    iData[0] = tempInt >>> 8;
                    iData[1] = tempInt & 0xFF;
                }
                break;

                case DATE:
                case TIME: {
                    iData = new Integer[1 + tmpData.length()];
                    int i = 0;
                    while (i < tmpData.length()) {
                        iData[i] = (int) tmpData.charAt(i);
                        i++;
                    }
                    iData[i] = 0;
                }
                break;

                case LIST600:
                case LIST:
                case LIST1000: {
                    // Parsed as a short, and only the low byte is kept. For example, "300" becomes
                    // 44.
                    int tempInt =  Short.valueOf(tmpData);
                    iData = new Integer[1];
                    iData[0] = tempInt & 0xFF;
                }
                break;

                case BYTE: {
                    int tempInt = Short.valueOf(tmpData);
                    iData = new Integer[1];
                    iData[0] = tempInt & 0xFF;
                }
                break;

                case LONG: {
                    int tempInt = Integer.valueOf(tmpData);
                    iData = new Integer[4];
                    iData[0] = (tempInt >> 24) & 0xFF;
                    iData[1] = (tempInt >> 16) & 0xFF;
                    iData[2] = (tempInt >> 8) & 0xFF;
                    iData[3] = tempInt & 0xFF;
                }
                break;

                case VOLUME: {
                    // Dots are removed before parsing, so "12.50" becomes the integer 1250, which
                    // is then stored big-endian in four bytes.
                    tmpData = tmpData.replaceAll("\\.", "");
                    int tempInt = Integer.valueOf(tmpData);
                    iData = new Integer[4];
                    iData[0] = (tempInt >> 24) & 0xFF;
                    iData[1] = (tempInt >> 16) & 0xFF;
                    iData[2] = (tempInt >> 8) & 0xFF;
                    iData[3] = tempInt & 0xFF;
                }
                break;

                case FFLOAT:
                case UFLOAT:
                case SFLOAT: {
                    // A comma is accepted as the decimal separator. The IEEE 754 single-precision
                    // bits are sent big-endian. For example, 1.5 has the bits 0x3FC00000 and
                    // becomes 0x3F, 0xC0, 0x00, 0x00.
                    float tempFloat = Float.valueOf(tmpData.replaceAll(",", "."));
                    int tempInt = Float.floatToIntBits(tempFloat);
                    iData = new Integer[4];
                    iData[0] = (tempInt >> 24) & 0xFF;
                    iData[1] = (tempInt >> 16) & 0xFF;
                    iData[2] = (tempInt >> 8) & 0xFF;
                    iData[3] = tempInt & 0xFF;

                }
                break;
            }
        }
        Integer[] sData;
        // Ids above 255 take two bytes, high byte first, so 300 becomes 0x01, 0x2C. Smaller ids
        // take one byte. A type matched by no case leaves iData empty, so only the id is sent.
        if (fieldItem.getId() > 255) {
            sData = new Integer[iData.length + 2];
            sData[0] = ((fieldItem.getId() >> 8) & 0xFF);
            sData[1] = (fieldItem.getId() & 0xFF);
        } else {
            sData = new Integer[iData.length + 1];
            sData[0] = (fieldItem.getId() & 0xFF);
        }
        // Places the value bytes directly after the one or two id bytes.
        System.arraycopy(iData, 0, sData, sData.length - iData.length, iData.length);

        device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.INFO, SDK_TEXT.NAMES_DATA_CONVERSION.msg, SDK_TEXT.DATA_FORMAT_SDK_TO_LCP.msg + " [" + data + "] > " + lcpTools.getArrayAsHex(sData));
        return sData;
    }

    @NonNull
    private LCPRXMessage getRequest(@NonNull LCPTXMessage txMsg) throws LCPExceptionBase {
        LCPRXMessage rxMsg = new LCPRXMessage();
        LCPExceptionBase errorException = null;
        Boolean exceptionActive = false;

        Counter txRetry = new Counter(3, 0);
        Counter rxRetry = new Counter(3, 0);
        String causeMsg = "";
        String errorMsg = "";
        while (!txRetry.isCounterOver()) {
            // Every new send attempt gets a fresh budget of receive attempts.
            rxRetry.setCounter(0);
            Boolean txMsgSuccess = true;
            try {
                sendLCPMessage(txMsg);
            } catch (LCPCommunicationException e) {
                updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.RETRY, "Can not send request message from device");
                errorException = e;
                causeMsg = "";
                if (e.getCause() != null && e.getCause().getMessage() != null) causeMsg = e.getCause().getMessage();
                device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, "RETRY MESSAGE", String.format(Locale.getDefault(), "%s - %s (rxRetry : %d/%d txRetry : %d/%d)", e.getMessage(), causeMsg, rxRetry.getCounter(), rxRetry.getBaseValue(), txRetry.getCounter(), txRetry.getBaseValue()));
                txMsgSuccess = false;
            } finally {
                // A send attempt counts whether or not the write succeeded.
                txRetry.addCounter();
            }

            if (txMsgSuccess) {
                while (!rxRetry.isCounterOver()) {
                    Boolean rxMsgSuccess = true;
                    exceptionActive = false;
                    try {
                        try {
                            // Waits a set time between sending and listening before each read. An
                            // interrupt is kept for the caller to see.
                            Thread.sleep(LcpDef.LCP_MSG_SEND_RECEIVED_SWITCH_WAIT_TIME_MS);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        rxMsg = receiveMessage();
                        Boolean showRXStatusError = false;
                        causeMsg = "";
                        errorMsg = "";
                        switch (rxMsg.getStatusCode()) {
                            case NORESPONSE:
                            case WRONG_ID_BIT:
                            case NOT_PROCESSED:
                            case BAD_CRC:
                            case BAD_SENDERADDRESS:
                            case MESSAGESIZE:
                                showRXStatusError = true;
                                rxMsgSuccess = false;
                                break;
                            case NOREQUESTACTIVE:
                            case PARAMBLOCK:
                            case REQUESTABORTED:
                            case UNSUPPORTEDCOMMAND:
                            case OK:
                                showRXStatusError = false;
                                rxMsgSuccess = true;
                                break;
                            // A buffer overflow resets the receive counter, so it never uses up
                            // the receive budget.
                            case BUFFEROVERFLOW: {
                                showRXStatusError = true;
                                rxMsgSuccess = false;
                                rxRetry.setCounter(0);
                            }
                            break;
                            // BUSY fails the attempt without the validation warning.
                            case BUSY:
                                rxMsgSuccess = false;
                                break;
                            // An unlisted status code is logged, but rxMsgSuccess stays true, so
                            // the message is returned.
                            default:
                                showRXStatusError = false;
                                device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, "Unknown RX status code", rxMsg.getStatusCode().name());
                        }
                        if (showRXStatusError) {
                            device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, "MESSAGE VALIDATION", String.format(Locale.getDefault(), "rx message status code : 0x%02X", rxMsg.getStatusCode().asInt()));
                        }
                    } catch (LCPExceptionBase e) {
                        // Message exceptions add their status code in hex to the cause text used
                        // in the retry log.
                        if (e instanceof LCPMessageException) {
                            causeMsg = e.getCause().getMessage();
                            causeMsg += " Status Code : " + lcpTools.getIntAsHexString(((LCPMessageException) e).getStatusCode());
                        } else if (e.getCause() != null && e.getCause().getMessage() != null) causeMsg = e.getCause().getMessage();
                        errorMsg = e.getMessage();
                        exceptionActive = true;
                        errorException = e;
                    } finally {
                        // After an exception, rxMsg is replaced by a NOT_PROCESSED / UNKNOWN
                        // placeholder, so nothing from the failed read leaks out if the loop ends.
                        if (exceptionActive) {
                            rxMsg = new LCPRXMessage();
                            rxMsg.setStatusCode(LCP_STATUS_CODES.NOT_PROCESSED);
                            rxMsg.setReturnCode(LCP_MSG_RETURN_CODES.UNKNOWN);
                            rxMsgSuccess = false;
                        }
                    }
                    if (rxMsgSuccess) return rxMsg;
                    device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, "RETRY MESSAGE", String.format(Locale.getDefault(), "%s - %s (rxRetry : %d/%d txRetry : %d/%d)", errorMsg, causeMsg, rxRetry.getCounter(), rxRetry.getBaseValue(), txRetry.getCounter(), txRetry.getBaseValue()));
                    updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.RETRY, "Can not get request message from device");
                    rxRetry.addCounter();
                }
            }
        }
        // The last exception seen becomes the cause. It stays null when every attempt failed only
        // on a status code.
        throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_RETRY_COUNTER.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_RETRY_COUNTER.value, errorException);
    }

    @NonNull
    private LCPRXMessage checkRequest(@NonNull LCPTXMessage txMsg) throws LCPExceptionBase {
        Integer counterInitValue = 1;
        Integer counterBaseInitValue = 30;
        if (txMsg == null) {
            throw new InvalidParameterException("getRequestFromDevice : Input parameter error : None of parameters can not be null.");
        }
        Counter retryCounter = new Counter(counterBaseInitValue, counterInitValue);
        LCPRXMessage rxMsg = getRequest(txMsg);
        if (rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.OK)) return rxMsg;
        if (rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.RD_REQUESTQUEUED)) {
            while (!retryCounter.isCounterOver()) {
                updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.QUEUED, rxMsg.getReturnCode().errorMsg);
                device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, "REQUEST RETRY", String.format(Locale.getDefault(), "LCR return code : 0x%02X (%s). Retry counter : %d / %d", rxMsg.getReturnCode().value & 0xFF, rxMsg.getReturnCode().name(), retryCounter.getCounter(), retryCounter.getBaseValue()));
                // Each poll is a new frame, so it gets a new ID bit. The original request is not
                // sent again.
                txMsg = buildLCPTXMessage(txStatusByteForCheckRequest, makeLCPCommand(LCP_MESSAGE_CODES.CHECK_REQUEST));
                rxMsg = getRequest(txMsg);
                if (!rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.RD_REQUESTQUEUED)) {
                    return rxMsg;
                }
                retryCounter.addCounter();
                try {
                    Thread.sleep(LcpDef.LCP_MSG_SEND_REQUEST_QUEUED_RETRY_WAIT_TIME_MS);
                } catch (InterruptedException e) {
                    // An interrupt during the wait is printed and polling carries on; the thread's
                    // interrupt flag is not restored.
                    e.printStackTrace();
                }
            }
            // Makes the next lcpMessage go out with the synchronize status.
            messageSynchronizeForced = true;
            throw new LCPCommunicationException(SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_RETRY_COUNTER.errorMsg, SDK_ERROR_CODES.LCP_COMMUNICATION_ERROR_RETRY_COUNTER.value);
        } else if (!rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.OK))
            device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.WARN, "REQUEST RETURN", String.format(Locale.getDefault(), "Return with return code : %s (0x%02X)", rxMsg.getReturnCode().name(), rxMsg.getReturnCode().value));
        return rxMsg;
    }

    //***********************************************  AIP_API_FUNCTIONS  *****************************************


    @NonNull
    private String formatAllFieldCommandAsString(LCP_MESSAGE_CODES command) {
        if (command == null) return "";
        return command.name() + " (" + lcpTools.getIntAsHexString(command.id) + ")";
    }


    /**
     * Reads the device's field parameter tables. For each LCR_FIELD_PARAM_CODES kind, it requests
     * blocks 0, 1, 2 and so on until the reply is RD_PARAMBLOCK. Each OK reply's data from index 2
     * gives one value per field, numbered from 0 across the blocks of that kind. Unsupported
     * replies step down GET_ALL_EXT_FIELD_PARAMS, then GET_ALL_FIELD_PARAMS, then
     * GET_FIELD_PARAMS, and the last one failing is an error. The chosen command carries on into
     * later kinds.
     */
    void lcpGetDeviceFieldsInfo() throws Exception {

        Integer typeLen = 0;
        Integer securityLen = 0;
        Integer widthLen = 0;

        InternalEvent.EVENT_TYPES logEvent = InternalEvent.EVENT_TYPES.SDK_REQUEST;
        LCP_MESSAGE_CODES fieldReqCommand = LCP_MESSAGE_CODES.GET_ALL_EXT_FIELD_PARAMS;

        device.addLCPProcessEvent(logEvent, InternalEvent.EVENT_STATUS.WARN, fieldReqCommand, "Request all field information");
        updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.OK, null);

        Integer numberOfFields = 0;
        try {
            for (LCR_FIELD_PARAM_CODES cmd : LCR_FIELD_PARAM_CODES.values()) {
                boolean breakFieldRequest = false;
                Integer blockNumber = -1;
                numberOfFields = 0;

                while (!breakFieldRequest) {
                    // blockNumber starts at -1 so the first pass requests block 0. A command
                    // fallback sets it back to -1 to restart at block 0.
                    blockNumber++;
                    LCPRXMessage rxMsg;
                    try {
                        // The parameter code and block number go out as single data bytes after
                        // the command id.
                        rxMsg = checkRequest(buildLCPTXMessage(LCP_STATUS.DEFAULT_MSG_STATUS.value, makeLCPCommand(fieldReqCommand, new Integer[]{cmd.getValue().intValue(), blockNumber})));
                    } catch (Exception e) {
                        updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.ERROR, SDK_ERROR_CODES.SDK_LCR_FIELDS_MESSAGE_ERROR.errorMsg + " : " + e.getLocalizedMessage());
                        throw new Exception(e);
                    }

                    if (rxMsg == null) {
                        updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.ERROR, SDK_ERROR_CODES.SDK_LCR_FIELDS_INTERNAL_ERROR.errorMsg);
                        throw new LCPMessageException(SDK_ERROR_CODES.SDK_LCR_FIELDS_ERROR, SDK_ERROR_CODES.SDK_LCR_FIELDS_INTERNAL_ERROR);
                    } else if ((rxMsg.getStatusCode().equals(LCP_STATUS_CODES.UNSUPPORTEDCOMMAND) || rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.UNSUPPORTED_REQUEST))) {
                        if (fieldReqCommand.equals(LCP_MESSAGE_CODES.GET_ALL_EXT_FIELD_PARAMS)) {
                            //  Get field information command fail, let's switch to :
                            blockNumber = -1;
                            fieldReqCommand = LCP_MESSAGE_CODES.GET_ALL_FIELD_PARAMS;
                            device.addLCPProcessEvent(logEvent, InternalEvent.EVENT_STATUS.WARN, LCP_MESSAGE_CODES.GET_ALL_EXT_FIELD_PARAMS, "Get field information command fail, un-supported request. Switch request to : " + formatAllFieldCommandAsString(fieldReqCommand));
                        } else if (fieldReqCommand.equals(LCP_MESSAGE_CODES.GET_ALL_FIELD_PARAMS)) {
                            //  Get field information command fail, let's switch to :
                            blockNumber = -1;
                            fieldReqCommand = LCP_MESSAGE_CODES.GET_FIELD_PARAMS;
                            device.addLCPProcessEvent(logEvent, InternalEvent.EVENT_STATUS.WARN, LCP_MESSAGE_CODES.GET_ALL_FIELD_PARAMS, "Get field information command fail, un-supported request. Switch request to : " + formatAllFieldCommandAsString(fieldReqCommand));
                        } else if (fieldReqCommand.equals(LCP_MESSAGE_CODES.GET_FIELD_PARAMS)) {
                            //  None of different Get field information command works : ERROR
                            device.addLCPProcessEvent(logEvent, InternalEvent.EVENT_STATUS.ERROR, fieldReqCommand, "Get field information command fail none of commands works");
                            throw new LCPMessageException(SDK_ERROR_CODES.SDK_LCR_FIELDS_ERROR, SDK_ERROR_CODES.LCR_FIELDS_INFO_COMMAND_ERROR);
                        }
                    } else if (!rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.OK) && !rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.RD_PARAMBLOCK)) {
                        //  Any other return code ends the field information request with an error
                        updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.ERROR, SDK_ERROR_CODES.SDK_LCR_FIELDS_MESSAGE_ERROR.errorMsg + " : " + rxMsg.getReturnCode().name());
                        throw new LCPMessageException(SDK_ERROR_CODES.SDK_LCR_FIELDS_ERROR, SDK_ERROR_CODES.SDK_LCR_FIELDS_MESSAGE_ERROR);
                    }

                    if (rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.OK)) {
                        switch (cmd) {
                            case SECURITY: {
                                securityLen += rxMsg.msg.length;
                            }
                            break;
                            case WIDTH: {
                                widthLen += rxMsg.msg.length;
                            }
                            break;
                            case TYPE: {
                                typeLen += rxMsg.msg.length;
                            }
                            break;
                        }

                        device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.INFO, "RECEIVE DATA", cmd.name() + " - " + rxMsg.msg.length + " items");
                        SDK_ERROR_CODES errorType = null;
                        // Data bytes 0 and 1 are skipped, and byte 0 is the return code read by
                        // LCPValidateMessage. For example, a reply with 10 data bytes adds 8 field
                        // entries.
                        Integer i = 2;
                        while (i < rxMsg.getMsg().length) {
                            Integer type = null, security = null, width = null;
                            switch (cmd) {
                                case SECURITY:
                                    errorType = SDK_ERROR_CODES.SDK_LCR_FIELDS_ERROR_PROCESS_DATA_SECURITY;
                                    security = rxMsg.msg[i];
                                    break;
                                case WIDTH:
                                    errorType = SDK_ERROR_CODES.SDK_LCR_FIELDS_ERROR_PROCESS_DATA_WIDTH;
                                    width = rxMsg.msg[i];
                                    break;
                                case TYPE:
                                    errorType = SDK_ERROR_CODES.SDK_LCR_FIELDS_ERROR_PROCESS_DATA_TYPE;
                                    type = rxMsg.msg[i];
                                    break;
                            }
                            String checkErrorMsg;
                            // Each pass supplies only one of type, security or width, with the
                            // others null. The three kinds fill the same field numbers in turn. A
                            // returned error text is logged and processing continues.
                            checkErrorMsg = device.fields.addOrUpdate(numberOfFields, type, security, width);
                            if (checkErrorMsg != null) {
                                device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.ERROR, "RECEIVE DATA", SDK_ERROR_CODES.SDK_LCR_FIELDS_ERROR_PROCESS_DATA.errorMsg + " : " + numberOfFields + " - " + errorType.getErrorWithCode() + "." + checkErrorMsg);
                            }
                            numberOfFields ++;
                            i++;
                        }
                    }
                    // RD_PARAMBLOCK ends this parameter kind. Its data is not parsed, since only
                    // OK replies are read above.
                    if (rxMsg.getReturnCode().equals(LCP_MSG_RETURN_CODES.RD_PARAMBLOCK)) {
                        breakFieldRequest = true;
                    }
                }
            }
            device.addLCPProcessEvent(logEvent, InternalEvent.EVENT_STATUS.DEBUG, fieldReqCommand, "End");
            updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.OK, null);
        } catch (Exception e) {
            updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.ERROR, e.getMessage());
            device.addLCPProcessEvent(logEvent, InternalEvent.EVENT_STATUS.ERROR, fieldReqCommand, "End with Exception : " + e.getMessage());
            // Message exceptions are passed on unchanged; any other failure is wrapped as a
            // communication exception with the field message error code.
            if (e instanceof LCPMessageException) throw e;
            throw new LCPCommunicationException(SDK_ERROR_CODES.SDK_LCR_FIELDS_MESSAGE_ERROR.errorMsg, SDK_ERROR_CODES.SDK_LCR_FIELDS_MESSAGE_ERROR.value, e);
        }
    }

    @Nullable
    private String formatFloatWithDecimalsToString(Float data, Integer decimals) {
        if (data == null || decimals == null) return null;
        if (decimals > -1 && decimals < 8) {

        } else {
            decimals = 1;
        }
        return String.format("%." + decimals + "f", data);
    }

    /**
     * Checks that a reply holds the right number of value bytes for the field's type, then
     * converts the bytes to a string and stores it through device.fields.updateValue. Text may
     * have any length. A size mismatch throws an exception carrying the field's number, type,
     * extra value, security level and actual width.
     */
    private void processFieldData(@NonNull LCPRXMessage rxMsg, @NonNull LcrField lcrField, @NonNull Integer offset, RequestField requestField) throws LCPFieldProcessException {
        FIELD_TYPES field = lcrField.getFieldType().getType();
        String temp = null;
        conversionUtil.setDataAsLCRByteOrder(rxMsg.msg);
        conversionUtil.setDataReqAsSystemByteOrder();
        // For non-text fields, the bytes after offset must equal the type's length exactly. For
        // example, a 4-byte type with offset 2 needs a 6-byte reply.
        if (field != FIELD_TYPES.TEXT && rxMsg.msg.length - offset != field.length) {
            LCPFieldProcessException ex = new LCPFieldProcessException(SDK_ERROR_CODES.LCR_FIELD_SIZE_ERROR.errorMsg, SDK_ERROR_CODES.LCR_FIELD_SIZE_ERROR.value);
            ex.setFieldWith(rxMsg.msg.length - offset);
            ex.setFieldNumber(lcrField.getNumber());
            ex.setFieldType(lcrField.getFieldType().getType());
            ex.setFieldTypeExtraValue(lcrField.getFieldType().getExtraValue());
            ex.setFieldSecurityLevel(lcrField.getFieldSecurityLevel());
            throw ex;
        }
        switch (field) {
            case TEXT:
                temp = conversionUtil.toText(offset, rxMsg.msg.length - offset);
                break;
            case INTEGER:
                temp = conversionUtil.toInteger(offset, FIELD_TYPES.INTEGER.length).toString();
                break;
            case DATE:
                temp = conversionUtil.toText(offset, FIELD_TYPES.DATE.length);
                break;
            case TIME:
                temp = conversionUtil.toText(offset, FIELD_TYPES.TIME.length);
                break;
            case LIST600:
                temp = conversionUtil.toInteger(offset, FIELD_TYPES.LIST600.length).toString();
                break;
            case LIST:
                temp = conversionUtil.toInteger(offset, FIELD_TYPES.LIST.length).toString();
                break;
            case LIST1000:
                temp = conversionUtil.toInteger(offset, FIELD_TYPES.LIST1000.length).toString();
                break;
            case BYTE:
                temp = conversionUtil.toInteger(offset, FIELD_TYPES.BYTE.length).toString();
                break;
            case LONG:
                temp = conversionUtil.toInteger(offset, FIELD_TYPES.LONG.length).toString();
                break;
            case VOLUME:
                temp = conversionUtil.toInteger(offset, FIELD_TYPES.VOLUME.length).toString();
                break;
            case FFLOAT:
                temp = formatFloatWithDecimalsToString(conversionUtil.toFloat(offset, FIELD_TYPES.FFLOAT.length), lcrField.getFieldType().getExtraValue());
                break;
            case UFLOAT:
                temp = formatFloatWithDecimalsToString(conversionUtil.toFloat(offset, FIELD_TYPES.UFLOAT.length), lcrField.getFieldType().getExtraValue());
                break;
            case SFLOAT:
                temp = formatFloatWithDecimalsToString(conversionUtil.toFloat(offset, FIELD_TYPES.SFLOAT.length), lcrField.getFieldType().getExtraValue());
                break;
        }
        // A type matched by no case leaves temp null, and nothing is stored.
        if (temp != null) {
            device.fields.updateValue(temp, lcrField, requestField);
            // When this is the A-to-D field, the value is also parsed as an integer to update the
            // device's A-to-D status. Empty text counts as 0.
            if ( lcrField.equals(device.fields.getField(device.atoDStatus.A_TO_D_FIELD_NUMBER))) {
                Integer aTodValue = 0;
                if (temp.length() > 0) {
                    aTodValue = Integer.parseInt(temp);
                }
                device.setAtoDStatus(aTodValue);
            }
        }
    }

    /**
     * These overloads fill in defaults (no synchronize, no request field, no options) and pass
     * everything to the full form. Byte-array options are first converted to unsigned ints by
     * lcpTools.
     */
    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef) throws Exception {
        lcpMessage(eventType, msgDef, false, null, (Integer[]) null);
    }

    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef, @NonNull Boolean synchronizeBitOn) throws Exception {
        lcpMessage(eventType, msgDef, synchronizeBitOn, null, (Integer[]) null);
    }

    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef, @Nullable Integer... options) throws Exception {
        lcpMessage(eventType, msgDef, false, null, options);
    }

    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef, @NonNull RequestField requestField, @Nullable byte[] options) throws Exception {
        lcpMessage(eventType, msgDef, false, requestField, lcpTools.toUnsignedArray(options));
    }

    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef, @NonNull byte[] options) throws Exception {
        lcpMessage(eventType, msgDef, false, null, lcpTools.toUnsignedArray(options));
    }

    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef, @Nullable RequestField requestField, @Nullable Integer... options) throws Exception {
        lcpMessage(eventType, msgDef, false, requestField, options);
    }

    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef, @Nullable Boolean synchronize,  @Nullable Integer... options) throws Exception {
        lcpMessage(eventType, msgDef, synchronize, null, options);
    }

    /**
     * Sends msgDef.command with options and requires an OK status, an OK return code and a data
     * size within the command's limits. It then reads the reply through the enum named by
     * msgDef.repName. Each enum constant gives an item type, offset and size that decide which
     * device setter receives which bytes. Success sets the communication status OK. Protocol
     * exceptions are logged and rethrown, and communication failures also mark the status ERROR.
     */
    void lcpMessage(@NonNull InternalEvent.EVENT_TYPES eventType, @NonNull LCP_MSG_DEF msgDef, @Nullable Boolean synchronize, @Nullable RequestField requestField, @Nullable Integer... options) throws LCPExceptionBase {
        device.addLCPProcessEvent(eventType, InternalEvent.EVENT_STATUS.DEBUG, msgDef.command, eventType.name() + " START");
        // A missing command throws before the try block, so it is not logged as an END error.
        if (msgDef.command == null) throw new LCPMessageException(SDK_ERROR_CODES.LCP_UNKNOWN_MESSAGE_SETUP.errorMsg, SDK_ERROR_CODES.LCP_UNKNOWN_MESSAGE_SETUP.value);
        try {
            int msgSyncBit  = txStatusNormal;
            // An explicit synchronize request clears any pending forced synchronize, so one
            // synchronizing message covers both.
            if (synchronize != null && synchronize) {
                messageSynchronizeForced = false;
                msgSyncBit = txStatusSynchronize;
            }
            if (messageSynchronizeForced) {
                messageSynchronizeForced = false;
                msgSyncBit = txStatusSynchronize;
            }
            LCPRXMessage rxMsg = checkRequest(buildLCPTXMessage(msgSyncBit, makeLCPCommand(msgDef.command, options)));
            // getRequest returns refused replies such as REQUESTABORTED or UNSUPPORTEDCOMMAND, and
            // here any non-OK status becomes a rejection.
            if (rxMsg.getStatusCode() != LCP_STATUS_CODES.OK) throw new LCPMessageException(SDK_ERROR_CODES.LCP_MESSAGE_REJECTED, SDK_ERROR_CODES.LCP_MESSAGE_STATUSCODE);
            if (rxMsg.getReturnCode() != LCP_MSG_RETURN_CODES.OK) throw new LCPMessageException(SDK_ERROR_CODES.LCP_MESSAGE_REJECTED, new Throwable(rxMsg.getReturnCode().getErrorWithCode()));

            // msgSize counts the data part, return-code byte included, and is checked against the
            // command's receive limits.
            Integer msgDataSize = rxMsg.msgSize;
            if (msgDef.command.receivedMessageMinSize != null && msgDataSize < msgDef.command.receivedMessageMinSize) throw new LCPMessageException(SDK_ERROR_CODES.LCP_MESSAGE_REJECTED, SDK_ERROR_CODES.LCP_MESSAGE_UNDERSIZE);
            if (msgDef.command.receivedMessageMaxSize != null && msgDataSize > msgDef.command.receivedMessageMaxSize) throw new LCPMessageException(SDK_ERROR_CODES.LCP_MESSAGE_REJECTED, SDK_ERROR_CODES.LCP_MESSAGE_OVERSIZE);


            Class c;
            if (msgDef.repName == null) throw new LCPMessageException(SDK_ERROR_CODES.SDK_INTERNAL_ERROR, SDK_ERROR_CODES.LCP_UNKNOWN_MESSAGE_TYPE);
            try {
                // The reply layout is loaded by class name at run time. A name matching no class,
                // a non-enum class or an empty enum is treated as a setup error.
                c = Class.forName(msgDef.repName);
            } catch (ClassNotFoundException e) {
                throw new LCPMessageException(SDK_ERROR_CODES.SDK_INTERNAL_ERROR, SDK_ERROR_CODES.LCP_UNKNOWN_MESSAGE_SETUP);
            }
            if (c == null || !c.isEnum() || c.getEnumConstants().length == 0) {
                throw new LCPMessageException(SDK_ERROR_CODES.SDK_INTERNAL_ERROR, SDK_ERROR_CODES.LCP_UNKNOWN_MESSAGE_SETUP);
            }
            // Every constant is applied in declaration order against the same reply. One constant
            // not implementing LcpRepMsgInterface stops processing with an error.
            for (Object item : c.getEnumConstants()) {
                if (item instanceof LcpRepMsgInterface) {

                    Integer dataSize = ((LcpRepMsgInterface) item).getDataSize();
                    Integer offSet = ((LcpRepMsgInterface) item).getDataOffSet();
                    LCP_MSG_ITEMS lcpDataItemType = ((LcpRepMsgInterface) item).getDataItemType();

                    if (lcpDataItemType == null || offSet == null) throw new LCPMessageException(SDK_ERROR_CODES.SDK_INTERNAL_ERROR, SDK_ERROR_CODES.LCP_ERROR_IN_MESSAGE_SETUP);
                    // These item types read a sized value, so they must declare a data size.
                    switch (lcpDataItemType) {
                        case SWVERSION:
                        case DELIVERYSTATUS:
                        case DEVSTATUS:
                        case PRODUCTID:
                        case DELIVERYCODE:
                        case PRINTSTATUS:
                        case SECURITYLEVEL:
                        case PRINT:
                            if (dataSize == null) throw new LCPMessageException(SDK_ERROR_CODES.SDK_INTERNAL_ERROR, SDK_ERROR_CODES.LCP_ERROR_IN_MESSAGE_SETUP);
                    }
                    // The converter is reloaded for every item, since each item reads from the
                    // same reply bytes.
                    conversionUtil.setDataAsLCRByteOrder(rxMsg.msg);
                    conversionUtil.setDataReqAsSystemByteOrder();
                    switch (lcpDataItemType) {
                        case SWVERSION: {
                            // Reads one signed byte at the offset. A null result leaves the
                            // version unchanged.
                            Integer ver = conversionUtil.toSignedByte(offSet);
                            if (ver != null) {
                                device.deviceVersion.setBoth(ver);
                            }
                        } break;
                        case DELIVERYSTATUS: {
                            device.setDeliveryStatus(conversionUtil.toInteger(offSet, dataSize));
                        }break;
                        case DEVSTATUS: {
                            device.setMachineState(conversionUtil.toInteger(offSet, dataSize));
                        }break;
                        case PRODUCTID: {
                            device.setLcrDeviceType(conversionUtil.toInteger(offSet, dataSize));
                        } break;
                        case DELIVERYCODE: {
                            device.setDeliveryCode(conversionUtil.toInteger(offSet, dataSize));
                        } break;
                        case PRINTSTATUS: {
                            device.setPrinterStatus(conversionUtil.toInteger(offSet, dataSize));
                        } break;
                        case SECURITYLEVEL: {
                            Integer sc = conversionUtil.toSignedByte(offSet);
                            device.setSecurityLevel(sc);
                        } break;
                        case PRINT: {
                            //  TODO : Need to implement print feature...
                        }
                        case RETURNCODE:
                        case MSGID:
                        case FIELDNUM:
                        case COMMAND:
                        case NEWDEVADDRESS:
                        case LCRS458VERSION: {

                        } break;
                        case PRODUCTNAME: {
                            // The product name runs from the offset to the end of the reply.
                            device.setProductInfo(conversionUtil.toText(offSet, rxMsg.msg.length - offSet));
                        }  break;
                        case FIELDDATA:
                        case FIELDDATAEXT: {
                            Integer fieldNumber = null;
                            // The field number comes from the request options. One value is used
                            // as it is, and two values form a big-endian number, so {0x01, 0x2C}
                            // gives 300. Any other shape counts as missing.
                            if (options != null) {
                                if (options.length == 1 && options[0] != null) {
                                    fieldNumber = options[0];
                                } else if (options.length == 2 && options[0] != null && options[1] != null) {
                                    fieldNumber = (options[1] & 0xFF) | ((options[0] << 8));
                                }
                            }
                            if (fieldNumber == null) {
                                throw new LCPFieldProcessException(SDK_ERROR_CODES.LCP_ERROR_IN_MESSAGE_SETUP.errorMsg, SDK_ERROR_CODES.LCP_ERROR_IN_MESSAGE_SETUP.value, new Throwable("Field number input parameter missing"));
                            }
                            LcrField fieldObject;
                            fieldObject = device.fields.getField(fieldNumber);

                            // The field must already be known in device.fields. An unknown number
                            // throws a field number error carrying that number.
                            if (fieldObject != null) {
                                processFieldData(rxMsg, fieldObject, offSet, requestField);
                            } else {
                                LCPFieldProcessException fe = new LCPFieldProcessException(SDK_ERROR_CODES.LCR_FIELD_NUMBER_ERROR.errorMsg,SDK_ERROR_CODES.LCR_FIELD_NUMBER_ERROR.value);
                                fe.setFieldNumber(fieldNumber);
                                throw fe;
                            }
                        } break;
                        default:
                            throw new LCPMessageException(SDK_ERROR_CODES.SDK_INTERNAL_ERROR, SDK_ERROR_CODES.LCP_ERROR_IN_MESSAGE_STRUCT);
                    }
                } else {
                    throw new LCPMessageException(SDK_ERROR_CODES.SDK_INTERNAL_ERROR, SDK_ERROR_CODES.LCP_ERROR_IN_MESSAGE_SETUP);
                }
            }
        } catch (LCPExceptionBase ce) {
            if (ce instanceof LCPCommunicationException) {
                updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.ERROR, getSDKExceptionCauseText(ce));
            }
            device.addLCPProcessEvent(eventType, InternalEvent.EVENT_STATUS.ERROR, msgDef.command, eventType.name() + " END : Error : " + getSDKExceptionCauseText(ce));
            throw ce;
        }
        updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS.OK, null);
        device.addLCPProcessEvent(eventType, InternalEvent.EVENT_STATUS.DEBUG, msgDef.command, eventType.name() + " END : Success");
    }

    @NonNull
    private String getSDKExceptionCauseText(LCPExceptionBase ex) {
        if (ex == null) return "(null)";
        if ((ex.getCause() != null && ex.getCause().getMessage() != null)) return ex.getCause().getMessage();
        if (ex.getMessage() != null) return ex.getMessage();
        return "(null)";
    }

    /**
     * Passes the status and cause to the device.
     */
    private void updateDeviceCommunicationStatus(LCR_COMMUNICATION_STATUS status, String cause) {
        device.updateCommunicationStatus(status, cause);
    }

    //************************************************** Private helper classes **********************************

    private class LCPRawTransferMessage {

        /**
         * data holds one byte value per int. msgLen is the expected frame length; receiveMessage
         * grows it past the overhead as it reads the length byte and escapes.
         */
        public int[] data;
        public int msgLen;

        /**
         * Allocates the fixed buffer capacity and sets the starting expected length.
         */
        public LCPRawTransferMessage(@NonNull Integer dataSize, @NonNull Integer len) {
            data = new int[dataSize];
            msgLen = len;

        }
    }

}
