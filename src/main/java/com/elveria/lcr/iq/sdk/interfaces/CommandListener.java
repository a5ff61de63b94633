/*
 * Declares the callbacks an implementer receives for an SDK command, each keyed by a request id,
 * the device and the command so that events for one request can be matched together.
 */
package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;

/**
 * This listener is notified whenever a command from the SDK changes state, and when it
 * eventually fails or succeeds.
 */
@Keep
public interface CommandListener extends SdkListenerBase {

    /**
     * Either state may be null, so implementations must handle a missing old or new value.
     */
    void onCommandStateChanged(@NonNull String requestId,
                               @NonNull DeviceInfo device,
                               @NonNull LCR_COMMAND Command,
                               @Nullable COMMAND_STATE oldState,
                               @Nullable COMMAND_STATE newState);

    /**
     * Carries only identifiers and no result payload.
     */
    void onCommandSuccess(@NonNull String requestId,
                          @NonNull DeviceInfo device,
                          @NonNull LCR_COMMAND Command);

    /**
     * The throwable is nullable, so a failure can arrive without a cause.
     */
    void onCommandFailed(@NonNull String requestId,
                         @NonNull DeviceInfo device,
                         @NonNull LCR_COMMAND Command,
                         @Nullable Throwable throwable);
}
