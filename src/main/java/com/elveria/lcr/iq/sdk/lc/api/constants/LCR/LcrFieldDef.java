package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public class LcrFieldDef
{
    /**
     * Prefix for a message; the text of the failing value is appended after the colon and space.
     */
    public static final String ERROR_MSG_DATA_CONVERSION = "Error in data conversion : ";


    /**
     * POS fields run from 192 to 240 (192 + 49 - 1). 241 equals LCR600_NUM_FIELDS, and every index
     * stays below LCR_MAX_FIELDS (256).
     */
    public static final int LCR_NUM_POS_FIELDS = 49; //Number of POS fields
    public static final int LCR_BASE_POS_FIELD = 192; //base index of POS fields
    public static final int LCR_NUM_FIELDS = 100; //Number of LCR fields
    public static final int LCR600_NUM_FIELDS = 241; //Number of LCR600 fields
    public static final int LCR_MAX_FIELDS = 256; //Maximum number of fields
    /**
     * -250 is a sentinel meaning the unit is unknown or unreadable. It must not clash with any
     * real unit number.
     */
    public static final int LCR_UNKNOWN_FIELD_UNIT = -250; // Unknown or non-readable value. Used for field unit.
}
