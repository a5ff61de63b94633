package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.UNITS;

import java.util.Map;

/**
 * <p>
 *    Field data read from a device: the field, its formatted value, the value read before it,
 *    the unit labels (or the list item of a list field) and an error text
 * </p>
 */
@Keep
public class ResponseField {

    private final FieldItem fieldItem;
    private final String value;
    private final String oldValue;
    /**
     * Stored as passed, not copied, so later changes by the caller show through getUnits.
     */
    private final Map<UNITS, String> units;
    private final String errorMessage;

    /**
     * The nullness annotations are not checked at run time; a null passed for fieldItem or units
     * is stored as is.
     */
    public ResponseField(@NonNull FieldItem fieldItem, @Nullable String value, @Nullable String oldValue,
                         @NonNull Map<UNITS, String> units, @Nullable String errorMessage) {
        this.fieldItem = fieldItem;
        this.value = value;
        this.oldValue = oldValue;
        this.units = units;
        this.errorMessage = errorMessage;
    }

    @NonNull
    public FieldItem getFieldItem() { return this.fieldItem; }

    @Nullable
    public String getValue() { return this.value; }

    @Nullable
    public String getOldValue() { return this.oldValue; }

    @NonNull
    public Map<UNITS, String> getUnits() { return this.units; }

    @Nullable
    public String getErrorMessage() { return this.errorMessage; }
}
