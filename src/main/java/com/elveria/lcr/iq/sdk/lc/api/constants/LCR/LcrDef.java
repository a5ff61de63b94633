/*
 * Holds shared numeric limits and codes: slave address bounds, feature bits and POS table sizes.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public class LcrDef
{
    public static final int LCP02_PID_LCR = 2;
    /**
     * The cast keeps only the low 32 bits, so this Integer holds -1, not 4294967295.
     */
    public static final Integer LCR_SERIAL_PORT = (int) 4294967295L;
    public static final Integer LCR_MIN_SLAVE_ADDR = 1;
    public static final Integer LCR_MAX_SLAVE_ADDR = 250;
    /**
     * Both special addresses lie inside the 1 to 250 slave range, and the default server address
     * equals the maximum.
     */
    public static final Integer LCR_NEW_DEVICE_ADDR = 249;
    public static final Integer LCR_DEF_SERVER_ADDR = 250;

    // LCR Features list
    public static final Long LCRFeaturePOS = 0x00000001L;
    /**
     * Each feature flag is a separate bit (0x1 and 0x2), so a single feature mask can hold both.
     */
    public static final Long LCRFeatureAviation = 0x00000002L;


    //POS constants
    public static final int POSNumProducts = 100;
    public static final int POSNumTaxes = 16;
    public static final int POSNumCashDiscounts = 16;
    public static final int POSNumVolumeDiscounts = 16;
    public static final int POSNumMiscCharges = 16;
    public static final int POSNumTaxCategories = 10;
    public static final int POSNumCashIntervals = 3;
    public static final int POSNumVolumeIntervals = 3;
}
