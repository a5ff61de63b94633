package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;

/**
 * Base marker interface for all callback listeners from the SDK.
 */
@Keep
public interface SdkListenerBase {

    // empty by default. this is used to mark an interface as a SDK listener

}
