/*
 * Turns raw field values from the device into display strings. formatVolumeDecimal divides a
 * numeric string by a divisor and formats it with a pattern. Both the divisor and the pattern come
 * from the inner settings object, which reads field 39 of the owning device. The settings load
 * lazily and are reloaded only when flagged. The flag is raised after a failed parse or by
 * setUpdateFlag(true), so callers raise it whenever the decimals setting on the device may have
 * changed.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LIST_ITEM_TYPES;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;

import java.security.InvalidParameterException;
import java.text.DecimalFormat;

/**
 * This is formatter class - provides field formatting methods
 */
class LcrFieldFormatter {
    private static final AIPLogger logger = new AIPLogger();
    private Device device;
    private DecimalFormat decimalFormat = new DecimalFormat();
    private DecimalFormatSettings decimalFormatSettings = new DecimalFormatSettings();

    private final Integer LCR_VOLUME_DECIMAL_FIELD_NUMBER = 39;
    private final String IDENTITY_FOR_DIVIDE_NUMBER_100 = "#0.00";
    private final String IDENTITY_FOR_DIVIDE_NUMBER_10  = "#0.0";
    private final String IDENTITY_FOR_DIVIDE_NUMBER_1 = "#0";

    LcrFieldFormatter(Device device){
        this.device = device;
    }

    /**
     * Formatting incoming string to display format by using setup of number of decimals to show
     * @param field an LcrField that to use
     * @param valueStr the value from LCR
     * @return formatted decimal number as a string
     */
    String formatVolumeDecimal(LcrField field, String valueStr){
        if (field == null || valueStr == null) return null;

        // Settings load on first use and again once flagged, so a change to the decimals field
        // takes effect on the next call rather than at once.
        if (decimalFormatSettings.needUpdate || decimalFormatSettings.divideNumber == null || decimalFormatSettings.formatPattern == null)
            updateFormatParameter();

        try {
            // The raw device value is divided by 10^decimals before formatting, for example "1234"
            // with "#0.00" gives 12.34. A non-numeric string gives "Error".
            return decimalFormat.format(Float.valueOf(valueStr) / decimalFormatSettings.divideNumber);
        }catch (InvalidParameterException | NullPointerException | NumberFormatException parsException){
            // Any parse failure also flags the settings for reload before the next call, and the
            // method returns the literal "Error" instead of throwing.
            logger.e("Field decimal formatting error : %s", parsException.getLocalizedMessage());
            decimalFormatSettings.needUpdate = true;
            return "Error";
        }
    }

    String formatListField(LcrField field, String value){
        return null;
    }


    private void updateFormatParameter(){
        decimalFormatSettings.updateSettings();
    }

    public void setUpdateFlag (Boolean state) {
        // Only true requests a reload; null or false never clears a reload that is already
        // pending.
        if (state == null || !state) return;
        decimalFormatSettings.needUpdate = true;
    }

    /**
     * Settings for decimal field number formatting parts
     */
    private class DecimalFormatSettings{
        Boolean needUpdate = true;
        String formatPattern = null;
        Float divideNumber = null;

        void updateSettings(){
            // The pattern is the format string of the list item in field 39 whose id matches that
            // field's current value. If the field is missing, has no value, or has no matching
            // item, the whole-number setup is used instead.
            LcrField tmpField = device.fields.getField(LCR_VOLUME_DECIMAL_FIELD_NUMBER);

            if (tmpField == null || tmpField.getListValue(LIST_ITEM_TYPES.FORMAT_STRING) == null) {
                logger.e("Error initialize volume decimal settings");
                divideNumber = 1f;
                formatPattern = IDENTITY_FOR_DIVIDE_NUMBER_1;
            }else {

                formatPattern = tmpField.getListValue(LIST_ITEM_TYPES.FORMAT_STRING);

                // Only the three known patterns are accepted, and each maps to the divisor that
                // shifts the decimal point. For example, "#0.0" gives 10, so "125" formats as
                // 12.5. formatPattern cannot be null here because of the check above.
                switch (formatPattern) {
                    case IDENTITY_FOR_DIVIDE_NUMBER_100:
                        divideNumber = 100f;
                        break;
                    case IDENTITY_FOR_DIVIDE_NUMBER_10:
                        divideNumber = 10f;
                        break;
                    case IDENTITY_FOR_DIVIDE_NUMBER_1:
                        divideNumber = 1f;
                        break;
                    default:
                        logger.e("Unknown decimal format string : %s - Using default setup as whole number", formatPattern);
                        formatPattern = IDENTITY_FOR_DIVIDE_NUMBER_1;
                        divideNumber = 1f;
                        break;
                }
            }

            // If applyPattern rejects the pattern, the whole-number pattern is applied instead,
            // while divideNumber keeps the value chosen above.
            try {
                decimalFormat.applyPattern(formatPattern);
            }catch (IllegalArgumentException illegalArgumentException){
                logger.e("Invalid format argument in LIST14");
                decimalFormat.applyPattern(IDENTITY_FOR_DIVIDE_NUMBER_1);
            }
            // The flag is cleared only after a pattern has been applied, so formatVolumeDecimal
            // will not reload again until something flags it.
            needUpdate = false;
        }
    }
}
