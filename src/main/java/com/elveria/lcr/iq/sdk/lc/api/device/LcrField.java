package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_CALLBACK_TYPE;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_SECURITY_LEVELS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.UNITS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LIST_ITEM_TYPES;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LcrField {

    /**
     * Field identification number in decimal
     */
    private Integer number;

    /**
     * Field type.
     * To access use getType() or setType()
     */
    private LcrFieldType type = new LcrFieldType(0);

    /**
     * Field value width.
     */
    private Integer width;

    /**
     * Security setting of the field as provided by the device.
     */
    private Integer security;

    /**
     * Field security level means minimal password level to get access to this field.
     * It's a typed security field. To access use getFieldSecurityLevel()
     */
    private FIELD_SECURITY_LEVELS fieldSecurityLevel = null;

    /**
     * Value as string. Use .getValue() to get.
     */
    private String value = null;

    /**
     * Field value before last update.
     * It changes only when a different value is set by updateField()
     */
    private String oldValue = null;

    /**
     * Field name as string. Might be null
     */
    private String fieldName;

    /**
     * If true - an update of the field has been requested
     */
    private Boolean updateRequested = false;

    /**
     * Defines when the field callback is triggered.
     * Default value is ON_DATA_CHANGE.
     */
    private FIELD_CALLBACK_TYPE callbackType = FIELD_CALLBACK_TYPE.ON_DATA_CHANGE;

    private Long lastUpdated = 0L;

    /**
     * The list is public and final, so callers change its contents in place; getListValue() reads
     * it live.
     */
    public final List<LcrFieldListItem> listItems = new ArrayList<>();

    final Map<UNITS, LcrField> relevantUnitsFields = new HashMap<>();

    public String latestErrorMessage;

    private Boolean sdkAllowRead = false;

    private Boolean sdkAllowWrite = false;

    private Boolean setupAllowRead = false;

    private Boolean setupAllowWrite = false;

    /**
     * Defines minimal value for data entry field as numeric.
     * Might be null
     *
     */
    private Number minValue;

    /**
     * Defines maximal value for data entry field as numeric.
     * Might be null
     *
     */
    private Number maxValue;

    public LcrField(Integer number, Integer type, Integer sec, Integer width) {
        this.width = width;
        this.number = number;
        this.type.setType(type);
        this.security = sec;
        this.value = null;
        // lastUpdated starts at construction time, so getLastUpdate() measures age from creation
        // until setLastUpdate() is called.
        this.lastUpdated = System.currentTimeMillis();
    }

    @NonNull
    public Boolean updateField(String newValue) {
        // oldValue changes only when the value differs, so repeating the same value keeps the
        // earlier previous value. The return value says whether anything changed.
        if (!Objects.equals(value, newValue)) {
            oldValue = value;
            value = newValue;
            return true;
        }
        return false;
    }

    /**
     * Resets update flag for this field
     */
    public void resetUpdateRequestFlag(){
        this.updateRequested = false;
    }

    public Integer getType() {
        if (type == null)
            return null;

        return type.getNumberValue();
    }

    public LcrFieldType getFieldType() {
        return type;
    }

    public Boolean setType(Integer type) {
        if (type == null)
            return false;

        return this.type.setType(type);
    }

    public Boolean setType(FIELD_TYPES type) {
        return this.type.setType(type);
    }

    public Integer getWidth() {
        return width;
    }

    @Keep
    void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getNumber() {
        return number;
    }

    @Keep
    void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getSecurity() {
        return security;
    }

    @Keep
    void setSecurity(Integer security) {
        this.security = security;
    }

    public String getValue() {
        return value;
    }

    public String getOldValue() {
        return oldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    @Keep
    void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @NonNull
    public FIELD_CALLBACK_TYPE getCallbackType() {
        return callbackType;
    }

    /**
     * Setup the field callback using specified enum. @Nullable
     * @param callbackType the callback type; if null, ON_DATA_CHANGE is used
     */
    public void setCallbackType(@Nullable FIELD_CALLBACK_TYPE callbackType) {
        if(callbackType == null) {
            this.callbackType = FIELD_CALLBACK_TYPE.ON_DATA_CHANGE;
        }else {
            this.callbackType = callbackType;
        }
    }
    public List<LcrFieldListItem> getListItems() {
        return listItems;
    }

    public void setLastUpdate(){
        lastUpdated = System.currentTimeMillis();
    }

    public Long getLastUpdate(){
        // This returns elapsed milliseconds since the last update, not a timestamp.
        return System.currentTimeMillis() - lastUpdated;
    }

    public void requestUpdate(){
        this.updateRequested = true;
    }

    public FIELD_SECURITY_LEVELS getFieldSecurityLevel() {
        return this.fieldSecurityLevel;
    }

    @Keep
    void setFieldSecurityLevel(FIELD_SECURITY_LEVELS fieldSecurityLevel) {
        this.fieldSecurityLevel = fieldSecurityLevel;
    }

    public String getListValue(LIST_ITEM_TYPES type) {
        if (type == null || listItems.isEmpty())
            return null;

        if (value == null || value.length() == 0)
            return null;

        for (LcrFieldListItem item : listItems) {
            // Items match when their id in decimal text equals the stored value. An item with a
            // null id throws a NullPointerException here.
            if (item.getIdStr().equals(value)) {
                // Only the first matching item is used. A type with no case keeps looking and ends
                // up returning null.
                switch (type) {
                    case NAME:
                        return item.getName();

                    case DESCRIPTION:
                        return item.getDescription();

                    case FORMAT_STRING:
                        return item.getFormatString();
                }
            }
        }
        return null;
    }

    /**
     * Returns the field update request
     */
    Boolean getUpdateRequested() { return this.updateRequested; }

    void setUpdateRequested(@NonNull Boolean flag) { updateRequested = flag; }

    /**
     * Sets up update request flag for each Units field.
     */
    public void setRelevantFieldsUpdateRequest(){

        // Only linked units fields are flagged; this field's own flag is left unchanged.
        for(Map.Entry<UNITS, LcrField> item : relevantUnitsFields.entrySet()) {
            item.getValue().requestUpdate();
        }
    }

    /**
     * Returns a list of all fields that relevant to this one. If no linked fields exists - empty list returned
     * @return List with relevant fields
     */
    @NonNull
    List<LcrField> getRelevantFields(){

        List<LcrField> retItems = new ArrayList<>();
        for(Map.Entry<UNITS, LcrField> item : relevantUnitsFields.entrySet()) {
            retItems.add(item.getValue());
        }

        return retItems;
    }

    /**
     * Returns the list of all relevant field to this one which have no value yet or have been requested to update
     * @return list of relevant fields. If empty - no relevant fields
     */
    @NonNull
    List<LcrField> getRelevantFieldsForUpdate(){
        List<LcrField> retFieldList = new ArrayList<>();
        for(Map.Entry<UNITS, LcrField> item : relevantUnitsFields.entrySet()) {
            // A field counts as needing an update when it has no value yet or has its request flag
            // set.
            if(item.getValue().getValue() == null || item.getValue().updateRequested) {
                retFieldList.add(item.getValue());
            }
        }
        return retFieldList;
    }

    void resetValue(){
        this.value = null;
    }

    public Map<UNITS, LcrField> getRelevantUnitsFields() {
        return this.relevantUnitsFields;
    }

    public Boolean getSdkAllowRead() {
        return sdkAllowRead;
    }

    @Keep
    void setSdkAllowRead(Boolean sdkAllowRead) {
        this.sdkAllowRead = sdkAllowRead;
    }

    public Boolean getSdkAllowWrite() {
        return sdkAllowWrite;
    }

    @Keep
    void setSdkAllowWrite(Boolean sdkAllowWrite) {
        this.sdkAllowWrite = sdkAllowWrite;
    }

    public Boolean getSetupAllowRead() {
        return setupAllowRead;
    }

    @Keep
    void setSetupAllowRead(Boolean setupAllowRead) {
        this.setupAllowRead = setupAllowRead;
    }

    public Boolean getSetupAllowWrite() {
        return setupAllowWrite;
    }

    @Keep
    void setSetupAllowWrite(Boolean setupAllowWrite) {
        this.setupAllowWrite = setupAllowWrite;
    }


    public Number getMinValue() {
        return minValue;
    }

    @Keep
    void setMinValue(Number minValue) {
        this.minValue = minValue;
    }

    public Number getMaxValue() {
        return maxValue;
    }

    @Keep
    void setMaxValue(Number maxValue) {
        this.maxValue = maxValue;
    }
}
