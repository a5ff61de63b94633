package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Implemented by the LCR_LIST_n enums, so any list can be turned into items without knowing its
 * concrete type.
 */
@Keep
public interface ListInterface
{
    /**
     * <p>Returns the LCR_LIST entry as a LcrFieldListItem structure.</p>
     *
     * @return <code>LcrFieldListItem</code>
     */
    LcrFieldListItem getItems();
}
