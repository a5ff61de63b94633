/*
 * Enumerates the status and error conditions an LCR can report about itself and the current
 * delivery, each with a numeric code, an upper-case short name and a sentence explaining it. Codes
 * run from 0 to 25, then 28, and end with 30 as an end-of-list marker. getItems wraps a single
 * condition into an LcrFieldListItem with a null format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_16 implements ListInterface {

    /**
     * Short texts mix spaced and underscored forms, e.g. ROM CHECKSUM versus VCF_TYPE, so match
     * labels exactly as written.
     */
    ROM_CHECKSUM(0, "ROM CHECKSUM", "The checksum on the program ROM space has failed", null),
    TEMPERATURE(1, "TEMPERATURE", "An error occurred while reading the temperature", null),
    VCF_TYPE(2, "VCF_TYPE", "An invalid volume compensation parameter was detected", null),
    VCF_PARAMETER(3, "VCF_PARAMETER", "An invalid volume compensation type was detected", null),
    VCF_DOMAIN(4, "VCF_DOMAIN", "One of the volume compensation parameters was out of range", null),
    METER_CALIBRATION(5, "METER_CALIBRATION", "A meter calibration error occurred", null),
    /**
     * Codes 6 to 8 give the reason the current delivery ended: pulser failure, preset value
     * reached or no-flow timeout.
     */
    PULSER(6, "PULSER", "The current delivery was ended due to a pulser failure", null),
    PRESET_STOP(7, "PRESET STOP", "The current delivery was ended due to the preset value being reached", null),
    NO_FLOW_STOP(8, "NO FLOW STOP", "The current delivery was ended due to a no-flow timeout condition", null),
    STOP_REQUESTED(9, "STOP REQUESTED", "A request has been issued to stop (pause) the current delivery", null),
    DELIVERY_END_REQUEST(10, "DELIVERY END REQUEST", "A request has been issued to end the current delivery", null),
    POWER_FAIL(11, "POWER FAIL", "A power fail condition was detected", null),
    PRESET(12, "PRESET", "The current delivery is a preset delivery", null),
    NO_TERMINAL(13, "NO TERMINAL", "The terminal connected to the LCR when the delivery was started has been disconnected", null),
    PRINTER_NOT_READY(14, "PRINTER NOT READY", "Field #37 is set to 0 and the printer attached to the RS-232 printer port is not ready", null),
    DATA_ACCESS_ERROR(15, "DATA ACCESS ERROR", "An error occurred while accessing one of the data fields during a delivery", null),
    DELIVERY_TICKET_PENDING(16, "DELIVERY TICKET PENDING", "A delivery ticket is pending. A new delivery cannot be started until this flag is cleared", null),
    SHIFT_TICKET_PENDING(17, "SHIFT TICKET PENDING", "A shift ticket is pending", null),
    FLOW_ACTIVE(18, "FLOW_ACTIVE", "The product being delivered is flowing through the meter", null),
    DELIVERY_ACTIVE(19, "DELIVERY_ACTIVE", "A delivery is currently in progress", null),
    GROSS_PRESET_ACTIVE(20, "GROSS PRESET ACTIVE", "A gross preset delivery is active", null),
    NET_PRESET_ACTIVE(21, "NET PRESET ACTIVE", "A net preset delivery is active", null),
    GROSS_PRESET_STOP(22, "GROSS PRESET STOP", "A gross preset delivery has stopped", null),
    NET_PRESET_STOP(23, "NET PRESET STOP", "A net preset delivery has stopped", null),
    TVC_ACTIVE(24, "TVC ACTIVE", "Temperature volume compensation is active on the current delivery", null),
    S1_CLOSE(25, "S1 CLOSE", "Solenoid 1 has been closed and the delivery is continuing in dwell mode", null),
    /**
     * Codes 26, 27 and 29 have no constant, so value differs from ordinal from here on:
     * INIT_WARNING has ordinal 26 but value 28, and END_OF_LIST ordinal 27 but value 30. Look
     * constants up by value, not by values()[code].
     */
    INIT_WARNING(28, "INIT WARNING", "A warning condition was detected during the initialization of a delivery", null),
    /**
     * END_OF_LIST is a marker, per its text, not a reported condition, so a loop over values()
     * that lists conditions needs to skip it.
     */
    END_OF_LIST(30, "END_OF_LIST", "End of list marker", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_16(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * Each call builds a new item from this condition's code and texts.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
