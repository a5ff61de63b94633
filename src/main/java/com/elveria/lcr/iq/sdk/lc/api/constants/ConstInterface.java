package com.elveria.lcr.iq.sdk.lc.api.constants;

import androidx.annotation.NonNull;

/**
 * Contract for constants that carry both a numeric value and a readable description.
 */
public interface ConstInterface {
    /**
     * Return Numeric value of constant
     * @return numeric value
     */
    @NonNull
    Number getValue();

    /**
     * Return string value of constant
     * @return description string value
     */
    @NonNull
    String toValueString();
}
