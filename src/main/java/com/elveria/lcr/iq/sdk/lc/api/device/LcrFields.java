/*
 * Keeps a device's LcrField objects, links each one to the fields that carry its units, and turns
 * incoming values into ResponseField events for registered listeners. addOrUpdate fills the list,
 * and setAllRelevantFieldsForFieldTypes links unit fields afterwards. updateValue then sends a
 * value through processField, which formats it, stores it and picks the listeners to tell from the
 * field's callback type. Reply metadata and permissions come from device.userFields. A disconnect
 * clears only the fields, while releaseAllResources also drops the listeners and the formatter.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.ResponseField;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_CALLBACK_TYPE;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_ITEMS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_RELATED_UNIT_ITEMS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_REQUEST_STATES;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_SECURITY_LEVELS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.LCR_VOLUME_USING_RATEUNIT;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.UNITS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.VOLUME_AUX_UNIT;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_LIST_TYPE_GROUPS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LIST_ITEM_TYPES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.ListInterface;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkFieldDataListenerToService;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkFieldInfoListenerForService;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LcrFields {


    private final AIPLogger logger = new AIPLogger();
    /**
     * The default measure-unit field for volume fields that are listed in neither
     * LCR_VOLUME_USING_RATEUNIT nor VOLUME_AUX_UNIT.
     */
    private final static Integer LCR_VOLUME_UNIT_FIELD_NUMBER=38;

    //Objects
    private final List<LcrField> items = new ArrayList<>();
    private final List<SdkFieldDataListenerToService> fieldDataListenerToServices = new ArrayList();
    private final List<SdkFieldInfoListenerForService> fieldInfoListeners = new ArrayList();

    //Parents
    private final Device device;


    //Children
    private LcrFieldFormatter fieldFormatter;

    LcrFields(Device device) {
        this.device = device;
        // The formatter shares this device and is used for VOLUME values and for the DECIMALS
        // update flag.
        fieldFormatter = new LcrFieldFormatter(this.device);
    }

    /**
     * Listeners survive this, so fields rebuilt through addOrUpdate report to the same listeners.
     */
    void doDisconnectProcess() {
        items.clear();
    }

    /**
     * Afterwards fieldFormatter is null, and processField dereferences it for VOLUME and DECIMALS
     * fields.
     */
    void releaseAllResources() {
        releaseListeners();
        releaseResources();

    }

    private void releaseResources() {
        items.clear();
        fieldFormatter = null;
    }

    private void releaseListeners() {
        fieldDataListenerToServices.clear();
        fieldInfoListeners.clear();
    }

    /**
     * Nothing is sent when buildReplyField returned null, which happens for a field missing from
     * userFields.
     */
    private void notifyFieldDataListenersOnFieldDataChanged (ResponseField repField, RequestField requestField) {if (device != null && repField != null) {
        for (SdkFieldDataListenerToService listener : fieldDataListenerToServices) {
            listener.onFieldDataChanged(device, repField, requestField);
        }
    } }

    void notifyFieldInfoListeners(@NonNull List<FieldItem> userFields) {if (device != null) {
        for (SdkFieldInfoListenerForService listener : fieldInfoListeners) {
            listener.onInfoChanged(device,userFields);
        }
    } }

    void notifyFieldDataListenersOfFieldTaskAddSuccess(@NonNull RequestField requestField, @NonNull Boolean overWriteRequest) {
        for (SdkFieldDataListenerToService listener : fieldDataListenerToServices) {
            listener.onFieldDataRequestAddSuccess(device,requestField, overWriteRequest);
        }
    }

    void notifyFieldDataListenersOfFieldTaskAddFailed(@NonNull RequestField requestField, @NonNull Throwable cause) {
        for (SdkFieldDataListenerToService listener : fieldDataListenerToServices) {
            listener.onFieldDataRequestAddFailed(device,requestField, cause);
        }
    }

    void notifyFieldDataListenersOfFieldTaskRemove(@NonNull RequestField requestField, @NonNull String info) {
        for (SdkFieldDataListenerToService listener : fieldDataListenerToServices) {
            listener.onFieldDataRequestRemoved(device,requestField, info);
        }
    }

    /**
     * Only a real transition is reported; equal old and new states give no callback.
     */
    void notifyFieldDataListenersOfFieldDataRequestStateChange(@NonNull RequestField requestField, @NonNull FIELD_REQUEST_STATES newValue, @NonNull FIELD_REQUEST_STATES oldValue)
    {
        if (!newValue.equals(oldValue))
        {
            for (SdkFieldDataListenerToService listener : fieldDataListenerToServices)
            {
                listener.onFieldDataRequestStateChanged(device,requestField, newValue, oldValue);
            }
        }
    }

    void notifyFieldDataListenersOfFieldDataRequestFailed(@NonNull RequestField requestField, @NonNull Throwable cause)
    {
        for (SdkFieldDataListenerToService listener : fieldDataListenerToServices)
        {
            listener.onFieldDataRequestFailed(device,requestField, cause);
        }
    }

    private void notifyFieldDataListenersOfFieldDataRequestSuccess (ResponseField responseField, RequestField requestField)
    {
        for (SdkFieldDataListenerToService listener : fieldDataListenerToServices)
        {
            listener.onFieldDataRequestSuccess(device,responseField, requestField);
        }
    }

    /**
     * Only a field already held in items, matched by equals, is processed, and the stored instance
     * is used rather than the argument.
     */
    void updateValue(String newValue, LcrField field, RequestField requestField) {
        if ((field==null)||(getField(field)==null)) return;
        processField(getField(field), newValue, requestField);
    }

    /**
     * The error goes on the instance passed in, even one not held in items, and no listener is
     * told. Its last-update time is touched unless its callback type is NONE.
     */
    void updateError(String error, LcrField field, RequestField requestField) {
        if (field == null) return;
        field.latestErrorMessage = error;
        if (!field.getCallbackType().equals (FIELD_CALLBACK_TYPE.NONE)) {field.setLastUpdate();}
    }

    private void processField(LcrField field, String valueStr, RequestField requestField) {
        String temp = null;
        switch (field.getFieldType().getType()) {
            case  DATE :
                temp=valueStr;
                break;
            case  TIME :
                temp=valueStr;
                break;
            case  VOLUME :
                // A null volume is not formatted; temp stays null and the field is updated with
                // null.
                if (valueStr==null) break;
                temp= fieldFormatter.formatVolumeDecimal(field,valueStr);
                break;
            default:
                temp=valueStr;
        }

        // The result of updateField serves as "value changed" for ON_DATA_CHANGE below.
        Boolean fieldUpdateStatus= field.updateField(temp);
        // A new volume decimals setting changes how volumes are formatted from now on.
        if (fieldUpdateStatus && FIELD_ITEMS.DECIMALS.value.equals(field.getNumber())) fieldFormatter.setUpdateFlag(true);
        // Defaults: success listeners are told and data-change listeners are not. A callback type
        // the switch does not name keeps these defaults.
        Boolean updateOnDataChangeListener=false;
        Boolean updateOnSuccessListener=true;
        // NONE tells nobody, and FORCED tells both. ON_DATA_CHANGE always tells success listeners
        // but tells data-change listeners only when updateField returned true.
        switch (field.getCallbackType())
        {
            case NONE:
                updateOnDataChangeListener=false;
                updateOnSuccessListener=false;
                break;
            case FORCED:
                updateOnDataChangeListener=true;
                break;
            case ON_DATA_CHANGE:
                updateOnDataChangeListener=fieldUpdateStatus;
                break;
        }

        ResponseField responseField=null;

        // The reply is built once and shared by both notifications. It may be null, and then the
        // data-changed callback is skipped.
        if (updateOnDataChangeListener||updateOnSuccessListener) responseField=buildReplyField(field);

        // With no request, such as a value the device sent unasked, no listener is called at all.
        if (updateOnSuccessListener&&(requestField!=null))
        {
            notifyFieldDataListenersOfFieldDataRequestSuccess(responseField, requestField);
        }

        if ((updateOnDataChangeListener) &&(requestField!=null)) {
            notifyFieldDataListenersOnFieldDataChanged(responseField, requestField);
            // The last-update time moves only when the data-changed path ran.
            field.setLastUpdate();
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice. Removing it drops one
     * occurrence.
     */
    public void addFieldDataListener(SdkFieldDataListenerToService listener) {
        if (listener!=null) fieldDataListenerToServices.add(listener);
    }

    public void addFieldInfoListener(SdkFieldInfoListenerForService listener) {
        if (listener!=null) fieldInfoListeners.add(listener);
    }

    public void removeFieldDataListener(SdkFieldDataListenerToService listener) {
        if (listener!=null) fieldDataListenerToServices.remove(listener);
    }

    public void removeFieldInfoListener(SdkFieldInfoListenerForService listener) {
        if (listener!=null) fieldInfoListeners.remove(listener);
    }

    /**
     * An id missing from userFields counts as not readable.
     */
    @NonNull Boolean isUserFieldReadPermission(@NonNull Integer id) {
        FieldItem fieldItem=device.userFields.getFieldItem(id);
        if (fieldItem==null) return false;
        return fieldItem.getReadPermission();
    }

    @NonNull Boolean isUserFieldWritePermission(@NonNull Integer id) {
        FieldItem fieldItem=device.userFields.getFieldItem(id);
        if (fieldItem==null) return false;
        return fieldItem.getWritePermission();
    }

    /**
     * Returns null for a field that is not a user field, and callers treat that as "no reply".
     */
    @Nullable private ResponseField buildReplyField(@NonNull LcrField field) {
        FieldItem userFieldItem=device.userFields.getFieldItem(field.getNumber());
        if (userFieldItem==null) return null;

        String errorMessage=null;
        Map<UNITS, String> units = new HashMap<>();

        // List types report the current item's id, name, description and format text.
        if (field.getFieldType().getType().equals(FIELD_TYPES.LIST )||(field.getFieldType().getType().equals(FIELD_TYPES.LIST600)||(field.getFieldType().getType().equals(FIELD_TYPES.LIST1000)))){
            if ((field.getValue()!=null)&&(!field.listItems.isEmpty()))
            {
                // The stored value of a list field is the id of a list item; a value with no item
                // gives null texts.
                Integer idx=Integer.valueOf(field.getValue());
                units.put(UNITS.LIST_ID,idx.toString());
                units.put(UNITS.LIST_NAME,field.getListValue(LIST_ITEM_TYPES.NAME));
                units.put(UNITS.LIST_DESCRIPTION,field.getListValue(LIST_ITEM_TYPES.DESCRIPTION));
                units.put(UNITS.LIST_FORMAT_VALUE,field.getListValue(LIST_ITEM_TYPES.FORMAT_STRING));}

        } else {
            // Other types report the NAME list text of each linked unit field, for example the
            // selected item of the MEASURE_UNIT field.
            for (Map.Entry<UNITS, LcrField> uf : field.getRelevantUnitsFields().entrySet()) {
                if (uf!=null)
                    units.put(uf.getKey(),uf.getValue().getListValue(LIST_ITEM_TYPES.NAME));
            }
        }

        // errorMessage is null on every path here; errors go through updateError.
        return new ResponseField(
                userFieldItem,
                field.getValue(),
                field.getOldValue(),
                units,
                errorMessage);
    };

    /**
     * Returns null on success and an error text only for a null number. A known number updates the
     * existing field, and a new one creates and names it.
     */
    public String addOrUpdate (@NonNull Integer number, Integer type, Integer security, Integer length) {


        if (number==null) return "Internal parameter error : Field number can not be null";

        LcrField tmpField= getField(number);

        if (tmpField==null) {

            tmpField=new LcrField(
                    number,
                    type,
                    security,
                    length);

            // List items load only when the field is created, so a later type change through the
            // update branch does not reload them.
            if ((tmpField.getFieldType().getType()!=null)&&
                    ((tmpField.getFieldType().getType()==FIELD_TYPES.LIST)||
                            ((tmpField.getFieldType().getType()==FIELD_TYPES.LIST600)||
                                    ((tmpField.getFieldType().getType()==FIELD_TYPES.LIST1000))))){
                addListItems(tmpField);}

            // Fields unknown to FIELD_ITEMS are named "FIELD_NUMBER-" plus the number, for example
            // FIELD_NUMBER-300, and only numbers above 255 are logged.
            FIELD_ITEMS fItem=FIELD_ITEMS.getObject(number);
            String nameStr;
            if (fItem!=null) {
                nameStr=fItem.toString();
            } else {
                nameStr="FIELD_NUMBER-"+number.toString();
                if (number>255) logger.e( "SDK has no name settings for field number : %d. Field named as ; %s",number,nameStr);
            }

            tmpField.setFieldName(nameStr);

            // Fields unknown to FIELD_ITEMS keep LcrField's own limits and permissions.
            if (fItem!=null){
                tmpField.setMinValue(fItem.minValue);
                tmpField.setMaxValue(fItem.maxValue);
                tmpField.setSdkAllowRead(fItem.sdkPermissionRead);
                tmpField.setSdkAllowWrite(fItem.sdkPermissionWrite);
                tmpField.setSetupAllowRead(fItem.setupPermissionRead);
                tmpField.setSetupAllowWrite(fItem.setupPermissionWrite);}

            items.add(tmpField);
        } else {
            // On an existing field, only non-null arguments overwrite.
            if (length!=null) tmpField.setWidth(length);
            if (security!=null) {
                tmpField.setSecurity(security);
                // The security level changes only when a FIELD_SECURITY_LEVELS value matches;
                // otherwise the previous level stays.
                for (FIELD_SECURITY_LEVELS value : FIELD_SECURITY_LEVELS.values()) {
                    if (value.value.equals(security)) {
                        tmpField.setFieldSecurityLevel(value);
                        break;
                    }
                }
            }
            if (type!=null) tmpField.setType(type);
        }
        return null;
    }

    private void addListItems(LcrField field)
    {
        if ((field==null)||(field.getFieldType()==null)||
                (field.getFieldType().getExtraValue()==null)) return;

        try
        {
            // The list enum is found by name from the extra value: extra value 12 looks up
            // LCR_LIST_12 in the package of LCR_LIST_TYPE_GROUPS.
            Class listClass = Class.forName(LCR_LIST_TYPE_GROUPS.class.getPackage().getName() + ".LCR_LIST_" + field.getFieldType().getExtraValue());
            if (listClass!=null)
            {
                // A class that is not an enum, or constants that do not implement ListInterface,
                // add nothing.
                if (listClass.isEnum())
                {
                    Object[] items = listClass.getEnumConstants();
                    for (Object item: items)
                    {
                        if (item instanceof ListInterface)
                        {
                            field.listItems.add(((ListInterface)item).getItems());
                        }
                    }
                }
            }
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is only logged. The field keeps an empty listItems, so
            // buildReplyField skips the list texts.
            logger.e( "SDK has no list items settings for field number : %d (%s)",field.getNumber(),"LCR_LIST_" + field.getFieldType().getExtraValue());
        }
    }

    /**
     * Must run after all fields are added, because linking uses getField, which gives null for
     * fields not present.
     */
    protected void setAllRelevantFieldsForFieldTypes() {
        // Every call re-links every field. put replaces an earlier link under the same unit key.
        for (LcrField item : items) {
            Boolean fieldHandled=false;
            FIELD_TYPES fieldType=item.getFieldType().getType();
            if (fieldType!=null)
            switch (fieldType)
            {
                case DATE:
                    // Date fields are linked to the DATE related field.
                    item.relevantUnitsFields.put(UNITS.DATE,getField(FIELD_RELATED_UNIT_ITEMS.DATE.relatedField.value));
                    break;
                case TIME:
                    break;
                case VOLUME:
                    // The rate-unit table is tried first, then the aux-unit table, then field 38.
                    // Decimals are always linked.
                    for (LCR_VOLUME_USING_RATEUNIT ru : LCR_VOLUME_USING_RATEUNIT.values()) {
                        if (ru.fieldNumber.equals(item.getNumber())) {
                            item.relevantUnitsFields.put(UNITS.MEASURE_UNIT,getField(ru.rateUnit));
                            item.relevantUnitsFields.put(UNITS.RATE_BASE,getField(ru.rateBaseNumber));
                            fieldHandled=true;
                            break;
                        }
                    }
                    if (!fieldHandled) {
                        for (VOLUME_AUX_UNIT au : VOLUME_AUX_UNIT.values()) {
                            if (au.fieldNumber.equals(item.getNumber())) {
                                item.relevantUnitsFields.put(UNITS.MEASURE_UNIT, getField(au.auxUnitFieldNumber));
                                fieldHandled=true;
                                break;
                            }
                        }
                    }
                    if (!fieldHandled) item.relevantUnitsFields.put(UNITS.MEASURE_UNIT,getField(LCR_VOLUME_UNIT_FIELD_NUMBER));
                    item.relevantUnitsFields.put(UNITS.DECIMAL,getField(FIELD_RELATED_UNIT_ITEMS.VOLUME_DECIMALS.relatedField.value));
                    break;
                case LIST:
                    break;
                case LIST600:
                    break;
                case LIST1000:
                    break;
                case UNSUPPORTED:
                    break;
                default:
                    // Other types look up FIELD_RELATED_UNIT_ITEMS by their own number and link
                    // the related field under that entry's unit type.
                    Integer indvId= item.getNumber();

                    if ( indvId!=null) {
                        FIELD_RELATED_UNIT_ITEMS indvItem=FIELD_RELATED_UNIT_ITEMS.getValueByFieldValue(indvId);
                        if ((indvItem!=null)&&(indvItem.relatedField!=null)){
                            if (indvItem.type!=null) item.relevantUnitsFields.put(indvItem.type, getField(indvItem.relatedField.value));
                        }}

            }
            // A unit field the device does not have is not linked.
            item.relevantUnitsFields.values().removeAll(Collections.singleton(null));

        }
    }

    /**
     * Get the field matching the given field item
     *
     * @param number object enum which is located in FIELD_ITEMS
     *
     * @return {@link LcrField}
     */
    public LcrField getField(FIELD_ITEMS number) {
        if (number == null) return null;
        for (LcrField item : items) {
            // A linear search in which the first field with the number wins.
            if (item.getNumber().equals(number.value)) return item;
        }

        return null;
    }

    public LcrField getField(Integer number) {
        if (number == null) return null;
        for (LcrField item : items) {
            if (item.getNumber().equals(number)) return item;
        }
        return null;
    }

    private LcrField getField(LcrField searchField) {
        if (searchField == null) return null;
        for (LcrField item : items) {
            // Matches with LcrField.equals, not by identity.
            if (item.equals(searchField)) return item;
        }
        return null;
    }

    List<LcrField> getAllFields() {
        // Returns the live list, not a copy, so changes made by a caller change this object's
        // fields.
        return items;
    }

    List<LcrField> getAllSupportedFields() {
        List<LcrField> retList = new ArrayList<>();
        for (LcrField item : items) {
            // UNSUPPORTED fields are left out; a field with a null type is kept.
            if (item.getFieldType().getType() != FIELD_TYPES.UNSUPPORTED)
                retList.add(item);
        }
        return retList;
    }

    public Integer getNumberOfFields ()
        {
            return items.size();
        }

    Boolean getUnitsReloadNeed(@NonNull Integer fieldNumber)
    {
        for (LcrField item : items)
        {
            if (item.getNumber().equals(fieldNumber))
            {
                // True when the field has no value yet or its reload flag is null or set. Unknown
                // numbers give false.
                return ((item.getValue()==null)||(item.getUpdateRequested()==null)||(item.getUpdateRequested()));
            }
        }
        return false;
    }

    void setFieldReloadFlag(@NonNull Integer fieldNumber, @NonNull Boolean flag)
    {
        for (LcrField item : items)
        {
            // Sets the flag on every field with that number.
            if (item.getNumber().equals(fieldNumber)) {item.setUpdateRequested(flag);}
        }
    }

}
