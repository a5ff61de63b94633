/*
 * Describes a request field by its offset and data type only.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public interface LcpReqMsgInterface {
    Integer getDataOffSet();
    LCP_MSG_DATA_TYPES getDataType();
}
