/*
 * Holds an integer value with short and long unit texts and an optional format string, exposed
 * only through getters. @Keep stops code shrinking from removing or renaming the class.
 */
package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class ListItem {
    @NonNull
    private Integer value;
    @NonNull
    private String unitShortText;
    @NonNull
    private String unitLongText;
    @Nullable
    private String formatString;

    public ListItem(@NonNull Integer value, @NonNull String unitShortText, @NonNull String unitLongText) {
        // The three-argument form leaves the format string null.
        this(value, unitShortText, unitLongText, null);
    }

    public ListItem(@NonNull Integer value, @NonNull String unitShortText, @NonNull String unitLongText,
                    @Nullable String formatString) {
        this.value = value;
        this.unitShortText = unitShortText;
        this.unitLongText = unitLongText;
        this.formatString = formatString;
    }

    @NonNull
    public Integer getValue() {
        return value;
    }

    @NonNull
    public String getUnitShortText() {
        return unitShortText;
    }

    @NonNull
    public String getUnitLongText() {
        return unitLongText;
    }

    @Nullable
    public String getFormatString() {
        return formatString;
    }
}
