/*
 * Names three message-exchange states: sending, receiving and waiting.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_MESSAGE_STATE
{
    SEND,
    RECEIVE,
    WAIT
}
