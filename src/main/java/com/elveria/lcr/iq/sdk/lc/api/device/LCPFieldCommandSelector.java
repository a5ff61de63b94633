package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;

import java.security.InvalidParameterException;

/**
 *
 * Chooses which kind of LCP_MSG_DEF to use to
 *  request / set field data correctly
 *
 */
public class LCPFieldCommandSelector {


    /**
     * Field numbers are 16-bit; values above 0xFF need the extended message forms.
     */
    private final Integer MAX_FIELD_NUMBER = 0xFFFF;
    private final Integer MIN_FIELD_NUMBER = 0x0000;
    private final Integer MAX_FIELD_NUMBER_FOR_NORMAL_FIELD_DATA = 0xFF;

    private final LCP_MSG_DEF GET_FIELD_DATA_NORMAL = LCP_MSG_DEF.GET_FIELD_DATA;
    private final LCP_MSG_DEF GET_FIELD_DATA_EXTEND = LCP_MSG_DEF.GET_EXTEND_FIELD_DATA;
    private final LCP_MSG_DEF SET_FIELD_DATA_NORMAL = LCP_MSG_DEF.SET_FIELD_DATA;
    private final LCP_MSG_DEF SET_FIELD_DATA_EXTEND = LCP_MSG_DEF.SET_EXTEND_FIELD_DATA;

    private final LCPTools tools = new LCPTools();

    /**
     * Validate field number
     * @param fieldNumber fieldNumber to verify
     * @throws InvalidParameterException is fieldNumber is out of range
     */
    private void verifyFieldNumber(@NonNull final Integer fieldNumber) throws InvalidParameterException {
        if (fieldNumber > MAX_FIELD_NUMBER || fieldNumber < MIN_FIELD_NUMBER) {
            throw new InvalidParameterException("Invalid field number");
        }
    }

    /**
     * Get the correct LCP_MSG_DEF according to field accessibility
     * @param fieldNumber uniqueID for locating Field
     * @return LCP_MSG_DEF to use for REQ
     * @throws InvalidParameterException is fieldNumber is out of range
     */
    @NonNull
    public LCP_MSG_DEF getLCPMessageForGetFieldInfo(@NonNull final Integer fieldNumber) throws InvalidParameterException {
        verifyFieldNumber(fieldNumber);
        // Numbers 0 to 255 use the normal message and 256 to 65535 the extended one.
        if (fieldNumber > MAX_FIELD_NUMBER_FOR_NORMAL_FIELD_DATA) {
            return GET_FIELD_DATA_EXTEND;
        }
        return GET_FIELD_DATA_NORMAL;
    }

    /**
     * Get the correct LCP_MSG_DEF according to field accessibility
     * @param fieldNumber uniqueID for locating Field
     * @return LCP_MSG_DEF to use for REQ
     * @throws InvalidParameterException is fieldNumber is out of range
     */
    @NonNull
    public LCP_MSG_DEF getLCPMessageForSetFieldInfo(@NonNull final Integer fieldNumber) throws InvalidParameterException {
        verifyFieldNumber(fieldNumber);
        if (fieldNumber > MAX_FIELD_NUMBER_FOR_NORMAL_FIELD_DATA) {
            return SET_FIELD_DATA_EXTEND;
        }
        return SET_FIELD_DATA_NORMAL;
    }


    /**
     * Convert integer data to Field Message bytes
     * @param msgDef    Message Type (Get Field Data)
     * @param data  field identifier unique number
     * @return data Integer array with byte sized cells
     */
    @NonNull
    public Integer[] convertLCPREQDataByCommandType(final LCP_MSG_DEF msgDef, final Integer data) {
        //For get extended field message, need to send the ID in 2 bytes MSB first

        if (msgDef.equals(LCP_MSG_DEF.GET_EXTEND_FIELD_DATA)) {
            // No mask is applied, so this relies on data already being within 16 bits as checked
            // by verifyFieldNumber; e.g. 0x1234 gives {0x12, 0x34}.
            final Integer msbByte = data >> 8;
            final Integer lsbByte = data&0xFF;
            return new Integer[] {msbByte, lsbByte};
        } else {
            return new Integer[] {data&0xFF};
        }
    }
}
