/*
 * Field definition built on FieldBase that adds read and write permissions, a numeric range, an
 * optional security level, a list of ListItem choices and a map from unit to text. Choices are
 * appended one at a time with setListItem or replaced as a whole with setListItems. Both the list
 * and the units map are handed out by reference, so callers that change them change this item.
 * When no description is supplied, a placeholder text is used.
 */
package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_SECURITY_LEVELS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.UNITS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class FieldItem extends FieldBase {
    private static final String NO_DESCRIPTION_TEXT = "(field description missing)";

    private Boolean writePermission;
    private Boolean readPermission;
    private Number minValue;
    private Number maxValue;
    private FIELD_SECURITY_LEVELS securityLevel;
    private List<ListItem> listItems = new ArrayList<>();
    public Map<UNITS, String> units = new HashMap<>();

    public FieldItem(@NonNull Integer id, @NonNull String fieldName, @NonNull Boolean writePermission, @NonNull Boolean readPermission,
              @NonNull Number minValue, @NonNull Number maxValue, @NonNull FIELD_TYPES type, @Nullable FIELD_SECURITY_LEVELS securityLevel) {

        // The description becomes "(field description missing)" rather than null.
        this(id, fieldName, NO_DESCRIPTION_TEXT, writePermission, readPermission, minValue, maxValue, type, securityLevel);
    }

    public FieldItem(@NonNull Integer id, @NonNull String fieldName, @Nullable String fieldDescription, @NonNull Boolean writePermission, @NonNull Boolean readPermission,
              @NonNull Number minValue, @NonNull Number maxValue, @NonNull FIELD_TYPES type, @Nullable FIELD_SECURITY_LEVELS securityLevel) {

        super(id, fieldName, fieldDescription, type);
        // The security level may be null, which getSecurityLevel then returns as is.
        this.securityLevel = securityLevel;
        this.writePermission = writePermission;
        this.readPermission = readPermission;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @NonNull
    public Boolean getWritePermission() { return this.writePermission; }

    @NonNull
    public Boolean getReadPermission() { return this.readPermission; }

    @Nullable
    public Number getMinValue() { return this.minValue; }

    @Nullable
    public Number getMaxValue() { return this.maxValue; }

    // List item property

    public void setListItem(ListItem listItem) {
        // Appends without checks, so duplicates and null entries are kept in order.
        this.listItems.add(listItem);
    }

    /**
     * Copies, then replaces, so later changes to the passed list do not affect this item, and
     * passing this item's own list keeps it.
     */
    public void setListItems(List<ListItem> items) {
        // A null argument throws NullPointerException here, before the current list is cleared.
        List<ListItem> copy = new ArrayList<>(items);
        this.listItems.clear();
        this.listItems.addAll(copy);
    }

    @NonNull
    public List<ListItem> getListItems() {
        // Returns the internal list itself, so adding or removing through it changes this item.
        return this.listItems;
    }

    // Units property

    public Map<UNITS, String> getUnits() { return units; }

    public void setUnits(Map<UNITS, String> units) {
        // Stores the given map by reference, and passing null makes getUnits return null.
        this.units = units;
    }

    @Nullable
    public FIELD_SECURITY_LEVELS getSecurityLevel() { return this.securityLevel; }
}
