/*
 * Serializes every field of a Device into JSON and writes it to the app's private file
 * current_fields.json. convertFieldsToJSON copies the device's field list and builds one object
 * per field with its id and name. Fields of a supported type also get a description, security
 * level, type object, optional width and min/max limits. getType builds the nested type object,
 * and formatMinMaxValue converts each limit to the number kind that matches the field's type. All
 * field objects go into a single "fields" array, which is written with one-space indentation.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LcrFieldsToJSON {

    @NonNull
    private Device device;
    @NonNull
    private Context context;

    public LcrFieldsToJSON(@NonNull Device device, @NonNull Context context) {
        this.context = context;
        this.device = device;
    }

    final private String JSON_ID = "id";
    final private String JSON_NAME = "name";
    final private String JSON_DESCRIPTION = "description";
    final private String JSON_SECURITY = "securityLevel";
    final private String JSON_TYPE = "type";
    final private String JSON_MINVALUE = "minValue";
    final private String JSON_MAXVALUE = "maxValue";
    final private String JSON_WIDTH = "width";
    final private String JSON_VAR= "varName";
    final private String JSON_VAR_ID = "varId";
    final private String JSON_VAR_DECIMALS= "decimals";
    final private String JSON_ALIAS = "alias";
    final private String JSON_ALIAS_LIST = "list";
    final private String JSON_ALIAS_LIST_ID = "listId";
    final private String JSON_ALIAS_VOLUME = "Volume";
    final private String JSON_ALIAS_FLOWRATE = "Flowrate";
    final private String JSON_ALIAS_FLOWAVERAGE = "FlowrateAverage";
    final private String JSON_ALIAS_FLOWAUX = "FlowrateAux";
    final private String JSON_ALIAS_DATE = "Date";
    final private String JSON_ALIAS_TIME = "Time";

    /**
     * Builds the nested type object. VOLUME fields get only an alias chosen by field number: field
     * 126 gives FlowrateAverage, 120 gives FlowrateAux, and any unlisted number such as 42 falls
     * back to Volume. List types carry their list id, taken from the extra value. TIME and DATE
     * get only an alias. The position of the default label does not matter in a Java switch, so
     * UFLOAT and SFLOAT still reach their own case.
     */
    private JSONObject getType(LcrField field) throws JSONException {
        JSONObject outObj = new JSONObject();

        switch (field.getFieldType().getType()){
            case VOLUME:
                switch (field.getNumber()) {
                    case 4:
                    case 267:
                    case 110:
                    case 268:
                    case 127:
                        outObj.put(JSON_ALIAS, JSON_ALIAS_FLOWRATE);
                        break;
                    case 120:
                    case 121:
                        outObj.put(JSON_ALIAS, JSON_ALIAS_FLOWAUX);
                        break;
                    case 126:
                        outObj.put(JSON_ALIAS, JSON_ALIAS_FLOWAVERAGE);
                        break;
                    default:
                        outObj.put(JSON_ALIAS, JSON_ALIAS_VOLUME);

                }
                break;
            default:
                // For other types, the id comes from getNumberValue, while the float case below
                // uses the enum's value field; both write the type name in lowercase.
                outObj.put(JSON_VAR_ID, field.getFieldType().getNumberValue());
                outObj.put(JSON_VAR,field.getFieldType().getType().name().toLowerCase());
                break;
            case UFLOAT:
            case SFLOAT:
                outObj.put(JSON_VAR_ID, field.getFieldType().getType().value);
                outObj.put(JSON_VAR,field.getFieldType().getType().name().toLowerCase());
                // For float types, the extra value is reported as the number of decimals.
                outObj.put(JSON_VAR_DECIMALS, field.getFieldType().getExtraValue());
                break;
            case LIST:
            case LIST600:
            case LIST1000:
                outObj.put(JSON_ALIAS_LIST_ID, field.getFieldType().getExtraValue());
                outObj.put(JSON_ALIAS,JSON_ALIAS_LIST);
                break;
            case TIME:
                outObj.put(JSON_ALIAS,JSON_ALIAS_TIME);
                break;
            case DATE:
                outObj.put(JSON_ALIAS,JSON_ALIAS_DATE);
                break;

        }
        return outObj;
    }

    /**
     * Returns null when the field or the value is null; JSONObject.put with a null value drops the
     * key, so that limit is left out of the output. Types not listed keep the original Number
     * unchanged.
     */
    @Nullable
    private Number formatMinMaxValue(LcrField field, Number value) {
        if (field == null || value == null)
            return null;

        Number out = value;
        switch (field.getFieldType().getType()){
            case VOLUME:
                // longValue drops any fraction, so a limit of 2.7 on a VOLUME field is written as
                // 2.
                out = value.longValue();
                break;
            case LONG:
                out = value.longValue();
                break;
            case INTEGER:
                out = value.intValue();
                break;
            case SFLOAT:
            case UFLOAT:
                out = value.floatValue();
                break;
            case FFLOAT:
                out = value.doubleValue();
                break;
        }

        return out;
    }

    void convertFieldsToJSON() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        final String FILENAME = "current_fields.json";
        // Iterates over a new list built from the device's collection rather than the collection
        // itself.
        List<LcrField> fields = new ArrayList<>(device.fields.getAllFields());

        // With no fields, nothing is written and any earlier file is left as it was.
        if (fields.isEmpty())
            return;

        try {

            for (LcrField field : fields){
                JSONObject obj = new JSONObject();
                obj.put(JSON_ID,field.getNumber());
                obj.put(JSON_NAME,field.getFieldName());
                // Unsupported fields get only id, name and a type object, which getType builds
                // through its default branch.
                if (!field.getFieldType().getType().equals(FIELD_TYPES.UNSUPPORTED)) {
                    obj.put(JSON_DESCRIPTION, "Add here short description for field : " + field.getNumber().toString());
                    obj.put(JSON_SECURITY, field.getFieldSecurityLevel().name());
                    obj.put(JSON_TYPE, getType(field));
                    // Width is written only for TEXT fields.
                    if (field.getFieldType().getType().equals(FIELD_TYPES.TEXT)) {
                        obj.put(JSON_WIDTH, field.getWidth());
                    }
                    obj.put(JSON_MINVALUE, formatMinMaxValue(field, field.getMinValue()));
                    obj.put(JSON_MAXVALUE, formatMinMaxValue(field, field.getMaxValue()));
                } else {
                    obj.put(JSON_TYPE, getType(field));
                }
                jsonArray.put(obj);
            }
            jsonObject.put("fields",jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OutputStreamWriter outputStreamWriter = null;
        try {

            // MODE_PRIVATE replaces any existing file of that name, so each call overwrites the
            // previous export.
            outputStreamWriter = new OutputStreamWriter(context.openFileOutput(FILENAME, Context.MODE_PRIVATE));
            outputStreamWriter.write(jsonObject.toString(1));
            outputStreamWriter.close();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

}
