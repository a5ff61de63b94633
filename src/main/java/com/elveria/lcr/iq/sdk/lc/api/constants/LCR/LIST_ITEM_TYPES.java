/*
 * Names the three text parts of a list item: name, description and format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LIST_ITEM_TYPES
{
    NAME,
    DESCRIPTION,
    FORMAT_STRING
}
