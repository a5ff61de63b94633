/*
 * Numbered SDK error codes, each with a fixed message, grouped by range: 1–2 for request failures,
 * 100–101 for internal and receive errors, 986–1007 for message building and processing, 1100s for
 * field errors, 1199–1207 for field-information errors and 2000s for communication errors.
 * getError maps a raw number back to a constant, and getErrorWithCode renders a constant for
 * display. Every code in the list is distinct, so a lookup can never be ambiguous.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants;

import androidx.annotation.Keep;

@Keep
public enum SDK_ERROR_CODES {

    AUTO_REQUEST_ERROR                          (1, "SDK automated request failed"),
    USER_REQUEST_ERROR                          (2, "User request failed"),

    SDK_INTERNAL_ERROR                          (100, "Internal SDK error"),

    LCP_RX_MSG_ERROR                            (101, "Received message error"),

    LCP_CREATE_ERROR                            (997, "Error building send message"),
    LCP_CREATE_MSG_OVERSIZE                     (998, "Message is too long"),
    LCP_CREATE_MSG_UNDERSIZE                    (999, "Message is too short"),



    LCP_MESSAGE_REJECTED                        (986, "Message rejected"),
    LCP_MESSAGE_OVERSIZE                        (1000, "Message data size is too long"),
    LCP_MESSAGE_UNDERSIZE                       (1001, "Message data size is too short"),
    LCP_MESSAGE_PROCESS_FAILED                  (1002, "Message rejected : Message processing error"),
    LCP_MESSAGE_STATUSCODE                      (1003, "Message status code error"),

    LCP_UNKNOWN_MESSAGE_TYPE                    (1004, "Unknown message type (message type not defined in SDK)"),
    LCP_UNKNOWN_MESSAGE_SETUP                   (1005, "Unknown message type (message structure not defined in SDK)"),
    LCP_ERROR_IN_MESSAGE_SETUP                  (1006, "Unknown message type (message structure definition has errors)"),
    LCP_ERROR_IN_MESSAGE_STRUCT                 (1007, "Unknown message type (message not mach defined message structure in SDK)"),

    LCR_FIELD_NUMBER_ERROR                      (1100, "Unknown field number"),
    LCR_FIELD_SIZE_ERROR                        (1101, "Error in requested field length"),


    /**
     * Declared before 1199 although its number is larger. getError scans all constants, so
     * declaration order does not change lookups.
     */
    LCR_FIELDS_INFO_COMMAND_ERROR                     (1200, "LCR don't accept any field info commands"),
    SDK_LCR_FIELDS_ERROR                              (1199, "Error receive LCR device fields information"),
    SDK_LCR_FIELDS_INTERNAL_ERROR                     (1201, "Error receive LCR device fields information. Internal SDK error"),
    SDK_LCR_FIELDS_MESSAGE_ERROR                      (1202, "Error receive LCR device fields information. Received message error"),
    SDK_LCR_FIELDS_UNSUPPORTED_COMMAND                (1203, "Error receive LCR device fields information. Unsupported command"),
    SDK_LCR_FIELDS_ERROR_PROCESS_DATA                 (1204, "Error receive LCR device fields information. Error processing LCR data"),
    SDK_LCR_FIELDS_ERROR_PROCESS_DATA_TYPE            (1205, "Field type not mach"),
    SDK_LCR_FIELDS_ERROR_PROCESS_DATA_WIDTH           (1206, "Field width not mach"),
    SDK_LCR_FIELDS_ERROR_PROCESS_DATA_SECURITY        (1207, "Field security level not mach"),


    LCP_COMMUNICATION_ERROR_RETRY_COUNTER       (2000, "Max retry counter reached while communicating with LCR device"),
    LCP_COMMUNICATION_ERROR_NETWORK_LOST        (2001, "Network connection issues"),
    LCP_COMMUNICATION_ERROR_OUTPUT              (2002, "Error sending data to LCR"),
    LCP_COMMUNICATION_ERROR_INPUT               (2003, "Error receiving data from LCR"),
    LCP_COMMUNICATION_ERROR_DEVICE_NOT_READY    (2004, "Device is not ready for communication"),


    /**
     * Code 0 doubles as the fallback: getError returns this constant for 0 and also for a null or
     * unmatched number, so callers cannot tell these cases apart.
     */
    SDK_ERROR_UNKNOWN                           (0, "Unknown error");


    /**
     * Public and final. getError compares value with equals, so it matches by numeric value and
     * not by Integer identity.
     */
    public final Integer    value;
    public final String     errorMsg;

    SDK_ERROR_CODES(Integer value, String errorMsg) {
        this.value          = value;
        this.errorMsg       = errorMsg;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose value equals the
     * number. For example, getError(2003) returns LCP_COMMUNICATION_ERROR_INPUT and getError(5)
     * returns SDK_ERROR_UNKNOWN.
     */
    public static SDK_ERROR_CODES getError(Integer number) {
        if (number == null) {
            return SDK_ERROR_UNKNOWN;
        }

        for (SDK_ERROR_CODES item : SDK_ERROR_CODES.values()) {
            if (item.value.equals(number)) {
                return item;
            }
        }

        return SDK_ERROR_UNKNOWN;
    }

    /**
     * Formats the code, then space-colon-space, then the message. For LCP_MESSAGE_OVERSIZE this
     * gives "1000 : Message data size is too long".
     */
    public String getErrorWithCode() {
        return value.toString() + " : " + errorMsg;
    }

}
