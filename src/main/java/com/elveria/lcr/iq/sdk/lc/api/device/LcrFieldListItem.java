/*
 * Holds one entry of a field's list: a numeric id, a short name, a longer description and a format
 * string. LcrField picks the entry whose id, as decimal text, equals the field's current value.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.Keep;

@Keep
public class LcrFieldListItem {

    private Integer id;
    private String name;
    private String description;
    private String formatString;

    public LcrFieldListItem(Integer id, String name, String description, String formatString) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.formatString = formatString;
    }

    /**
     * @return: Field description string shorter one
     *
     * @Deprecated Use getName() method instead
     */
    @Deprecated
    public String getShortText() {
        return getName();
    }

    /**
     * @return: Field description string longer one
     * @Deprecated Use getDescription() method instead
     */
    @Deprecated
    public String getLongText() {
        return getDescription();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormatString() {
        return formatString;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Gives the id as plain decimal text, the form that LcrField.getListValue compares with the
     * field's value; it is null when no id is set.
     */
    public String getIdStr() {
        if (this.id != null)
            return Integer.toString(this.id);

        return null;
    }
}
