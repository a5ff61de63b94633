/*
 * Lays out the IDENTITY reply as byte ranges: a one-byte return code at offset 0, a one-byte
 * product id at 1, and the product name from offset 2. The getters expose offset, size, type and
 * item tag through LcpRepMsgInterface, so this layout is read the same way as the other reply
 * enums.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MSG_REP_0x00 implements LcpRepMsgInterface
{
    RETURNCODE(0x00,0x01,LCP_MSG_DATA_TYPES.UB,LCP_MSG_ITEMS.RETURNCODE),
    PRODUCTID(0x01,0x01,LCP_MSG_DATA_TYPES.UB,LCP_MSG_ITEMS.PRODUCTID),
    /**
     * The null size leaves the name's length unset, matching the missing received maximum for
     * IDENTITY.
     */
    PRODUCTNAME(0x02,null,LCP_MSG_DATA_TYPES.AZ,LCP_MSG_ITEMS.PRODUCTNAME);

    public final Integer dataOffSet;
    public final Integer dataSize;
    public final LCP_MSG_DATA_TYPES dataType;
    public final LCP_MSG_ITEMS dataItemType;

    LCP_MSG_REP_0x00(
            Integer dataOffSet,
            Integer dataSize,
            LCP_MSG_DATA_TYPES dataType,
            LCP_MSG_ITEMS dataItemType)
    {
        this.dataOffSet = dataOffSet;
        this.dataSize = dataSize;
        this.dataType = dataType;
        this.dataItemType = dataItemType;
    }

    @Override
    public Integer getDataOffSet()
    {
        return this.dataOffSet;
    }

    @Override
    public Integer getDataSize()
    {
        return this.dataSize;
    }

    @Override
    public LCP_MSG_DATA_TYPES getDataType() {
        return this.dataType;
    }

    @Override
    public LCP_MSG_ITEMS getDataItemType() {
        return this.dataItemType;
    }
}
