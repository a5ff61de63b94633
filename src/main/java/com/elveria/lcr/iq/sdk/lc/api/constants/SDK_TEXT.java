/*
 * Numbered status and log messages for SDK activity: automatic requests, user requests,
 * notifications, data-formatting labels and device event notices. Most operations come as a triple
 * of consecutive numbers for the start, OK and FAIL text, such as 20, 21 and 22 for reading a
 * field. getError looks a number up, and getValueWithMessage renders a constant for display.
 * Numbers 1000 and 1001 also appear in SDK_ERROR_CODES with other meanings, so a number must be
 * looked up in the enum it came from.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants;

public enum SDK_TEXT {

    // AUTO REQUESTS
    AUTO_REQ_PRINTER                                (1,     "Update printer status"),
    AUTO_REQ_PRINTER_OK                             (2,     "Update printer status ok"),
    AUTO_REQ_PRINTER_FAIL                           (3,     "Update printer status fail"),

    AUTO_REQ_SECURITY_LEVEL                         (4,     "Update security level"),
    AUTO_REQ_SECURITY_LEVEL_OK                      (5,     "Update security level ok"),
    AUTO_REQ_SECURITY_LEVEL_FAIL                    (6,     "Update security level fail"),

    /**
     * Numbers 44–46 are declared ahead of 7–19, and 41–43 appear later. All values are distinct,
     * so declaration order does not affect lookups.
     */
    AUTO_REQ_DELIVERY_STATUS                        (44,    "Update delivery status"),
    AUTO_REQ_DELIVERY_STATUS_OK                     (45,    "Update delivery status ok"),
    AUTO_REQ_DELIVERY_STATUS_FAIL                   (46,    "Update delivery status fail"),

    AUTO_REQ_FIELDS_INFO                            (7,     "Get fields information"),
    AUTO_REQ_FIELDS_INFO_OK                         (8,     "Get fields information ok"),
    AUTO_REQ_FIELDS_INFO_FAIL                       (9,     "Get fields information fail"),
    /**
     * A fourth entry in this group with no OK or FAIL pair. Its text says the SDK carries on
     * without field-related properties.
     */
    AUTO_REQ_FIELDS_INFO_FORCE_GO                   (10,    "SDK continue run without field related properties"),

    AUTO_REQ_DEVICE_VERSION                         (11,     "Get device version"),
    AUTO_REQ_DEVICE_VERSION_OK                      (12,     "Get device version ok"),
    AUTO_REQ_DEVICE_VERSION_FAIL                    (13,     "Get device version fail"),

    AUTO_REQ_PRODUCT_ID                             (14,     "Get product id"),
    AUTO_REQ_PRODUCT_ID_OK                          (15,     "Get product id ok"),
    AUTO_REQ_PRODUCT_ID_FAIL                        (16,     "Get product id fail"),

    AUTO_REQ_REL_FIELD                              (17,     "Get relevant field information"),
    AUTO_REQ_REL_FIELD_OK                           (18,     "Get relevant field information ok"),
    AUTO_REQ_REL_FIELD_FAIL                         (19,     "Get relevant field information fail"),

    AUTO_REQ_ACTIVATE_PUMP_AND_PRINT                (41,    "Send activate pump and print command"),
    AUTO_REQ_ACTIVATE_PUMP_AND_PRINT_OK             (42,    "Send activate pump and print message ok"),
    AUTO_REQ_ACTIVATE_PUMP_AND_PRINT_FAIL           (43,    "Send activate pump and print message fail"),


    // USER REQUESTS
    USER_REQ_FIELD                                  (20,    "Get Field data"),
    USER_REQ_FIELD_OK                               (21,    "Get Field data ok"),
    USER_REQ_FIELD_FAIL                             (22,    "Get Field data fail"),

    USER_SET_FIELD                                  (23,    "Set Field data"),
    USER_SET_FIELD_OK                               (24,    "Set Field data ok"),
    USER_SET_FIELD_FAIL                             (25,    "Set Field data fail"),

    USER_COMMAND                                    (26,    "Issue Command"),
    USER_COMMAND_OK                                 (27,    "Issue Command ok"),
    USER_COMMAND_FAIL                               (28,    "Issue Command fail"),

    USER_PRINT_COMMAND                              (29,    "Print Command"),
    USER_PRINT_COMMAND_OK                           (30,    "Print Command ok"),
    USER_PRINT_COMMAND_FAIL                         (31,    "Print Command fail"),


    // AUTO NOTIFY
    AUTO_NOTIFY_GET_RELATED_FIELDS_DATA_CONVERSION        (90,    "Get related field for data conversion"),
    AUTO_NOTIFY_GET_RELATED_FIELDS                        (91,    "Get related field"),

    /**
     * Labels rather than events. These two name the conversion and formatting stages, while 2001
     * and 2002 describe each direction of data flow.
     */
    NAMES_DATA_CONVERSION                           (1000,  "DATA CONVERSION"),
    NAMES_DATA_FORMAT                               (1001,  "DATA FORMATTING"),

    DATA_FORMAT_USER_TO_SDK                         (2001,  "Format data from user interface to SDK"),
    DATA_FORMAT_SDK_TO_LCP                          (2002,  "Convert data to LCP"),


    // DEVICE FIELDS MONITOR
    DEVICE_EVENT_NOTIFICATION                       (3000,  "LCR DEVICE EVENT NOTIFICATION"),
    DEVICE_CONFIG_EVENT_WAS_ON                      (3001,  "LCR Config event was ACTIVE. Relevant data will be reload"),
    DEVICE_CALIB_EVENT_WAS_ON                       (3002,  "LCR Calib event was ACTIVE. Relevant data will be reload"),


    /**
     * Fallback that getError returns for 0 and for any null or unmatched number.
     */
    MSG_UNKNOWN                                     (0,     "Unknown message request");


    /**
     * Public, final and assigned once in the constructor.
     */
    public final Integer    value;
    public final String     msg;

    SDK_TEXT(Integer value, String msg) {
        this.value          = value;
        this.msg            = msg;
    }

    /**
     * Returns message entries, not errors. It scans values() for the first equal value, so
     * getError(45) yields AUTO_REQ_DELIVERY_STATUS_OK and getError(4000) yields MSG_UNKNOWN.
     */
    public static SDK_TEXT getError(Integer number) {
        if (number == null) {
            return MSG_UNKNOWN;
        }

        for (SDK_TEXT item : SDK_TEXT.values()) {
            if (item.value.equals(number)) {
                return item;
            }
        }

        return MSG_UNKNOWN;
    }

    /**
     * Formats the number, then space-colon-space, then the text. USER_REQ_FIELD gives "20 : Get
     * Field data".
     */
    public String getValueWithMessage() {
        return value.toString() + " : " + msg;
    }

}
