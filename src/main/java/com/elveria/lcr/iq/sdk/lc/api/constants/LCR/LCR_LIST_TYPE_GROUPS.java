/*
 * Maps numeric list-group identifiers to a description and an optional default choice, and
 * implements ConstInterface so each group exposes its number through getValue and toValueString.
 * The static lookups take a raw group number and scan all constants in declaration order. They
 * return the default or the constant name of the group whose number matches, and null when the
 * number is null or unknown. Group numbers are not contiguous: they run 0 to 27, 49 to 54, 60 to
 * 78 and 100 to 107.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

/**
 * List type groups enumeration. <br>
 * value, description, defaultValue
 */
@Keep
public enum LCR_LIST_TYPE_GROUPS  implements ConstInterface
{
    /**
     * Only five groups carry a default: PRODUCT_NUMBER 0, DATE_FORMAT 1, UNIT_OF_MEASURE 1, YES_NO
     * 0 and TEMPERATURE_UNIT 0; every other group passes null.
     */
    PRODUCT_NUMBER(0, "Product Number", 0),
    PRESETS_ALLOWED(1, "Presets types allowed", null),
    PRODUCT_TYPE(2, "Product type", null),
    DATE_FORMAT(3, "Date Format", 1),
    UNIT_OF_MEASURE(4, "Unit of Measure", 1),
    YES_NO(5, "Yes / No selection", 0),
    AUX_UNIT_OF_MEASURE(6, "Auxiliary unit of measure", null),
    PRESET_TYPE(7, "Preset types", null),
    HEADER_LINE_INDEX(8, "Header line number", null),
    PULSE_OUTPUT(9, "Pulse Output Edge", null),
    TEMPERATURE_UNIT(10, "Temperature Units", 0),
    RATE_BASE(11, "Rate Base", null),
    LINEARIZATION_POINT(12, "Linearization point", null),
    SECURITY(13, "Security Status", null),
    DECIMALS(14, "Number of Decimal Places", null),
    COMP_TYPE(15, "Comensation Types", null),
    DIAGNOSTIC_MESSAGE(16, "Diagnostic messages", null),
    COMP_PARAMETER(17, "Compensation parameters", null),
    COMP_TEMPERATURE(18, "Compensation temperatures", null),
    PRINTER(19, "Printer type",
        null),
    RESIDUAL(20, "Residual processing",
        null),
    FLOW_DIRECTION(21, "Flow direction",
        null),
    AUXILIARY_PORT_1(22, "Auxiliary port 1 options",
        null),
    AUXILIARY_PORT_2(23, "Auxiliary port 2 options",
        null),
    LCR_RESET(24, "LCR reset options",
        null),
    LINEARIZATION_STATE(25, "Linearization Active State",
        null),
    PASSWORD_USAGE(26, "Password usage", 
    		null),
    CUSTOMER_USAGE(27, "Customer Number Usage",
    		null),
    TICKET_REQUIRED(49, "Ticket Required",
		null),
    FS_PORT(50, "File Server Port",
        null),
    FS_BAUD(51, "File Server Baud Rate",
        null),
    FS_TXENABLE(52, "File Server Tx Enable Bit",
        null),
    DELIVERY_SCREEN(53, "Delivery Screen",
        null),
    RATE_BASE_AUX(54, "Rate Base For AUX (NOTE !! missing from original LCR documentation)",
        null),
    LOCK_DISCOUNTS(60, "Lock Discounts Category",
        null),
    LOCK_PRICE(61, "Lock Price",
        null),
    SAVE_NEW_PRICE(62, "Save New Price",
        null),
    ALLOW_NEW_DLVY_PRICE(63, "Allow New Delivery Prices",
        null),
    POS_PRODUCT_CALIBRATION(64, "POS Product Numbers", 
        null),
    /**
     * Shares its description with POS_TAX_NUM (68), so a description cannot identify a group; the
     * numbers stay unique, which is why a lookup's first match is its only match.
     */
    POS_TAX_NUM_POS_PROD(65, "POS Tax Number",
        null),
    POS_CASH_DISC(66, "POS Cash Discount",
        null),
    POS_VOLUME_NUM(67, "POS Volume Numbers",
        null),
    POS_TAX_NUM(68, "POS Tax Number",
        null),
    POS_TAX_CATEGORY(69, "POS Tax Category",
        null),
    POS_TAX_TYPE(70, "POS Tax Type",
        null),
    POS_CASH_DISC_NUM(71, "POS Cash Discount Number",
        null),
    POS_CASH_DISC_INT(72, "POS Cash Discount Interval",
        null),
    POS_APPLY_CASH_DISC(73, "POS Apply Cash Discount",
        null),
    POS_VOLUME_DISC_NUM(74, "POS Volume Discount Numbers",
        null),
    POS_VOLUME_DISC_INT(75, "POS Volume Discount Interval",
        null),
    POS_APPLY_VOLUME_DISC(76, "POS Apply Volume Discount",
        null),
    POS_MISC_CHARGE_NUM(77, "POS Miscellaneous Charge Numbers",
        null),
    POS_MISC_CH_TAX_NUM(78, "POS Miscellaneous Charge Tax",
        null),
    PULSER_TYPES(100, "Pulser Type", null),
    TIME_FORMAT(101, "Time Format", null),
    JURISDICTION(102, "Jurisdiction", null),
    FUEL_SCREEN_COLORS(103, "Fueling Screen Color", null),
    PULSER_BEHAVIOUR(104, "Pulser Behavior", null),
    MENU_PROTECTION(105, "Menu Access Protection", null),
    DELIVERY_TICKETS(106, "Delivery Ticket", null),
    VALVE_LOGIC(107, "Valve Logic Type", null);

    public Integer value;
    public String description;
    /**
     * Default choice within the group, or null when the group has none.
     */
    public Integer defaultValue;

    LCR_LIST_TYPE_GROUPS(Integer value, String description, Integer defaultValue)
    {
        this.value = value;
        this.description = description;
        this.defaultValue = defaultValue;
    }

    /**
     * getDefaultValue(3) stops at DATE_FORMAT and returns 1, while getDefaultValue(40) finds no
     * match and returns null. That is the same result as for a group whose default is null, so
     * callers cannot tell an unknown number from a group without a default.
     */
    public static Integer getDefaultValue(Integer groupNumber)
    {
        if (groupNumber == null)
        {
            return null;
        }
        for (LCR_LIST_TYPE_GROUPS group : LCR_LIST_TYPE_GROUPS.values())
        {
            if (groupNumber.equals(group.getValue()))
            {
                return group.defaultValue;
            }
        }
        return null;
    }

    /**
     * Reads the field directly with no lookup; a null argument throws NullPointerException.
     */
    public static Integer getDefaultValue(LCR_LIST_TYPE_GROUPS groupName)
    {
        return groupName.defaultValue;
    }

    /**
     * Same linear scan as getDefaultValue but returns the constant's name(), e.g. 5 gives
     * "YES_NO"; a null or unmatched number gives null.
     */
    public static String getName(Integer groupNumber)
    {
        if (groupNumber == null)
        {
            return null;
        }
        for (LCR_LIST_TYPE_GROUPS group : LCR_LIST_TYPE_GROUPS.values())
        {
            if (groupNumber.equals(group.getValue()))
            {
                return group.name();
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Number getValue()
    {
        // Returns the Integer code typed as Number; the lookups compare it with Integer.equals,
        // which matches only another Integer of the same value.
        return value;
    }

    @NonNull
    @Override
    public String toValueString()
    {
        // Decimal text of the code, e.g. "78" for POS_MISC_CH_TAX_NUM.
        return value.toString();
    }
}
