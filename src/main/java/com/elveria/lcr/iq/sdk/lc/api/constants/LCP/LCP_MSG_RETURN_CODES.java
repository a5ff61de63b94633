/*
 * Maps the numeric return codes an LCR request can report onto named constants with readable
 * messages. The codes are grouped by high nibble: 0x2x field return, 0x3x flash write, 0x4x
 * run-time, 0x5x peripheral, 0x6x printer, 0x7x requested quantity, and 0xDx link-level status.
 * getError turns a raw number into a constant and falls back to UNKNOWN. getErrorWithCode renders
 * a constant as text for logs or display.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MSG_RETURN_CODES {

    /**
     * Zero is the only success code; every other constant describes a failure or a pending
     * condition.
     */
    OK(0x00,"LCR Request was success"),

    // Field return errors (0x20)
    RD_PARAMID(0x20,"Bad parameter identifier return code"),
    RD_FIELDNUM(0x21,"Bad field number return code"),
    RD_FIELDDATA(0x22,"Bad field data"),
    RD_NOTSET(0x23,"Set not allowed due to mode vs status"),
    RD_COMMANDNUM(0x24,"Bad command number return code"),
    RD_DEVICEADDR(0x25,"Bad device address"),
    RD_REQUESTQUEUED(0x26,"Request is queued"),
    RD_NOREQUESTQUEUED(0x27,"No request is queued"),
    RD_REQUESTABORTED(0x28,"Request has been aborted"),
    RD_PREVIOUSREQUEST(0x29,"Previous request being processed"),
    RD_ABORTNOTALLOWED(0x2A,"Abort is not allowed"),
    RD_PARAMBLOCK(0x2B,"Bad parameter block number return code"),
    RD_BAUDRATE(0x2C,"Bad baud rate"),

    // Field write errors (0x30), related to flash.
    RF_START(0x30,"Start operation failed"),
    RF_NOACK(0x31,"A shift out operation was not acknowledged"),
    RF_CRC(0x32,"CRC error on read data"),
    RF_PARAMETERS(0x33,"Invalid input parameters"),
    RF_PAGEBOUNDARY(0x34,"Page boundary error"),
    RF_WRITEFAILED(0x35,"Write operation failed"),

    // Field run-time errors (0x40)
    RT_OVERRANGE(0x40,"Temperature Over range"),
    RT_UNDERRANGE(0x41,"Temperature Under range"),
    /**
     * No constant uses 0x42, so getError(0x42) returns UNKNOWN.
     */
    RT_VCFTYPE(0x43,"VCF type error"),
    RT_PARAMLIMIT(0x44,"Table parameter out of limits"),
    RT_DOMAIN(0x45,"Temperature domain error"),

    // Peripheral errors (0x50)
    RA_OPEN(0x50,"NBS card initialization error"),
    RA_CLOSE(0x51,"NBS card termination error"),
    RA_CONNECT(0x52,"Connection failed error"),
    RA_MSGSIZE(0x53,"Message size error"),
    RA_DEVICE(0x54,"Invalid device number"),
    RA_FIELDNUM(0x55,"Invalid field number"),
    RA_FIELDDATA(0x56,"Bad field data"),
    RA_COMMANDNUM(0x57,"Invalid command number"),
    RA_NODEVICES(0x58,"No devices present in network"),
    RA_VERSION(0x59,"Device Version mismatch"),
    RA_PARAMSTRING(0x5A,"Bad environment parameter string"),
    RA_NOREQUESTQUEUED(0x5B,"No request has been queued"),
    RA_QUEUEDREQUEST(0x5C,"A request is already queued"),
    RA_REQUESTCODE(0x5D,"Invalid request code queued"),
    RA_NOTOPENED(0x5E,"Network communications is not opened"),
    RA_ALREADYOPENED(0x5F,"Network communications already opened"),

    // Printer errors (0x60)
    RP_PRINTERBUSY(0x60,"The printer is busy"),
    RP_OVERFLOW(0x61,"Printer buffer overflow"),
    RP_TIMEOUT(0x62,"Printer timeout"),

    // Requested quantity errors (0x70, 112 to 127), flash related.
    RQ_FIELDINIT(0x70,"Flash variable has not been initialized"),
    RQ_FIELDRANGE(0x71,"New field table data out of range"),
    RQ_NOTREAD(0x72,"Flash structure not yet read"),
    RQ_GROSSNOTACTIVE(0x73,"Primary Field preset is not active"),
    RQ_NETNOTACTIVE(0x74,"Optional Field preset is not active"),
    RQ_NEVERSETTABLE(0x75,"Field is never settable"),
    RQ_FIELDNOTUSED(0x76,"Field is not used"),
    RQ_BADSWITCH(0x77,"Bad switch position for requested command"),
    RQ_BADSTATE(0x78,"Bad machine state for requested command"),
    RQ_PENDINGTICKET(0x79,"Command ignored due to pending ticket"),
    RQ_FLASHPROTECTED(0x7A,"Flash is protected via the switch"),
    RQ_DUPLINEARPOINT(0x7B,"Duplicate linearization points"),
    RQ_LINEARRANGE(0x7C,"Adjacent linear points range error"),
    RQ_ENDOFLIST(0x7D,"End of transactions list"),
    RQ_LOSTRANSACTIONS(0x7E,"Transactions were lost in the LCR"),
    RQ_CUSTOMERNOTSET(0x7F,"Customer number has not been set"),

    // LCP error return and status codes
    NO_REQUEST_ACTIVE(0xd1,"The LCR reported that no request was active"),
    NO_RESPONSE_IN_TIMEOUT(0xd2,"The LCR did not respond within the timeout value specified"),
    LAST_REQUEST_ABORTED(0xd3,"The LCR aborted the last request"),
    UNSUPPORTED_REQUEST(0xd4,"Unsupported request"),
    BUFFER_OVERFLOW(0xd5,"The LCR reported a buffer overflow condition"),
    BUSY_WITH_LAST_REQUEST(0xd6,"The LCR reported that it is busy working on the last request"),
    INVALID_MSG_SIZE(0xda,"The message size of the incoming message does not match the expected size"),
    INVALID_MSG_ID(0xdf, "The message with an invalid message ID has been received."),
    /**
     * 0xff is also the fallback for null or unmatched input, so a caller cannot tell a reported
     * 0xff from a number that has no constant.
     */
    UNKNOWN(0xff,"Unknown error");

    /**
     * All values in this enum are distinct, so a lookup by value finds at most one constant.
     */
    public final Integer value;
    public final String errorMsg;

    LCP_MSG_RETURN_CODES(Integer value, String errorMsg){
        this.value = value;
        this.errorMsg = errorMsg;
    }

    /**
     * Scans every constant in declaration order. Null or an unlisted number returns UNKNOWN rather
     * than null, so the result never needs a null check. Example: getError(0x26) returns
     * RD_REQUESTQUEUED, and getError(0x99) returns UNKNOWN.
     */
    public static LCP_MSG_RETURN_CODES getError(Integer number){
        if (number == null) {
            return UNKNOWN;
        }

        for (LCP_MSG_RETURN_CODES item : LCP_MSG_RETURN_CODES.values()) {
            // equals compares the boxed numbers. Using == would compare references and could miss
            // codes above 127, such as 0xd1, because those fall outside the Integer cache.
            if (item.value.equals(number)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public String getErrorWithCode(){
        // The code is printed in decimal, not hex: RD_FIELDDATA gives "34 : Bad field data" and
        // UNKNOWN gives "255 : Unknown error".
        return value.toString() + " : " + errorMsg;
    }
}
