package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public class LcpDef {

    public static final String BT_SSID = "00001101-0000-1000-8000-00805f9b34fb";
    public static final Integer LCP_MSG_SEND_RECEIVED_SWITCH_WAIT_TIME_MS = 100; //!< Timeout for send/receive switch during serial data transfer.
    public static final Integer LCP_MSG_SEND_REQUEST_QUEUED_RETRY_WAIT_TIME_MS = 1000; // Timeout for serial data retries
    public static final Integer LCP_BT_MSG_CHAR_RECEIVE_IDLE_TIME_MS = 400; //!< The time in ms that transmission has finished after the last character received.
    public static final Integer LCP_BT_INPUT_BUFFER_RECEIVE_TIMEOUT_MS = 5000;
    public static final Integer LCP_WIFI_INPUT_BUFFER_RECEIVE_TIMEOUT_MS = 5000;

    /**
     * In ASCII, 126 is '~' and 27 is the escape character.
     */
    public static final Integer LCPHeaderChar = 126;
    public static final Integer ESC = 27;

    // Indices to the bytes in the header
    public static final int LCP_MSG_FROM_BYTE_IDX = 3;
    public static final int LCP_MSG_DATALEN_BYTE_IDX = 5;
    public static final int LCP_MSG_DATA_STATUSCODE_BYTE_IDX = 2; // statuscode is at index 2.


    public static final Integer LCP_MSGOVERHEAD = 8; //!< Total size of the overhead information for a message.
    public static final Integer LCP_MSGOVERHEADLIMIT = 14;

    public static final Integer LCP_MSGSIZELIMIT = 523;
    //!< Maximum size of a data field in raw bytes.
    public static final Integer LCP_DATASIZELIMIT = 255;

    //!< The broadcast node address.
    public static final Integer LCP_BROADCASTNODE = 0;
    //!<The node address for the last node.  This is between 0 and 255, so can be a byte or 8 bits or 1 byte.
    public static final Integer LCP_NODEADDRESSLIMIT = 255;
}
