package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;

import java.security.InvalidParameterException;
import java.util.Locale;

/**
 * This class contains useful tools to work with LCP message
 */
@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
public class LCPTools {

    /**
     * This function calculates the updates CRC value for the specified data byte.
     *
     * @param crc  the accumulative CRC value.
     * @param data the byte to add to the CRC
     * @return the updated CCR value.
     */
    Integer LCPUpdateCRC(Integer crc, Integer data) {
        // This is a bitwise CRC with polynomial 0x1021 that shifts data bits into the low end MSB
        // first, keeping the value within 16 bits.
        int i;
        Boolean XORFlag;

        // A null input leaves the CRC as it is, and a null crc is returned as null.
        if (data == null || crc == null)
            return crc;

        for (i = 7; i >= 0; --i) {
            // The top bit is sampled before the shift because it is the bit pushed out, which
            // decides the XOR with the polynomial.
            XORFlag = (crc & 0x8000 & 0xFFFF) != 0;
            crc = (crc << 1 & 0xFFFF) | (data >> i & 1 & 0xFFFF);
            if (XORFlag) crc = (crc ^ 0x1021) & 0xFFFF;
        }

        return crc & 0xFFFF;
    }

    /**
     * Helper method that allows to set the bit with setup number as active or vise versa.
     *
     * @param variable  - should be variable to set the bits to
     * @param bitActive - indicates is the bit should be set to 1 or 0
     * @param bitNumber - is position of bit in variable
     * @return - modified parameter "variable" as with 0 or 1 in a bit place
     */
    @NonNull
    Integer setBitState(@NonNull Integer variable, @NonNull Boolean bitActive, @NonNull Integer bitNumber) {
        if (bitActive)
            variable = variable | (1 << bitNumber);
        else
            variable = variable & ~(1 << bitNumber);

        return variable;
    }

    
    /**
     * This caps sizes at LCP_DATASIZELIMIT; a negative size goes through unchanged and would make
     * array creation fail.
     */
    private Integer checkAndSetDataMaxSize(Integer size){
        return (size > LcpDef.LCP_DATASIZELIMIT) ? LcpDef.LCP_DATASIZELIMIT : size;
    }

    /**
     * Converts string to an int array ASC2 presentation. It's recommended to use only  the HEX symbols
     * Only first LCP_DATASIZELIMIT characters can be added. Other will be truncated.
     *
     * @param data is the String with data to set.
     * @return int[] - bytes array that represents ASC2 characters which were in input parameter.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public int[] setMessageArray(String data) {

        if (data == null || data.length() <= 0)
            return new int[0];

        // Only the first LCP_DATASIZELIMIT chars are kept. Each value is a UTF-16 char, so
        // characters above 0xFF do not fit a single byte.
        int[] retArray = new int[checkAndSetDataMaxSize(data.length())];
        char[] chrArr = data.toCharArray();
        for (Integer i = 0; i < retArray.length; i++) {
            retArray[i] = chrArr[i];
        }
        return retArray;
    }

    /**
     * Copies the parameter array up to LCP_DATASIZELIMIT numbers into a new array.
     * LCP_DATASIZELIMIT is an LCP limitation for single LCP message
     * If initial data is shorter than the limit - it will be added as is
     *
     * @param data - is the array.
     * @return the array of parameter array first cells up to the limit.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public int[] setMessageArray(int[] data) {
        // A null array is not handled here, unlike the String overload, and throws a
        // NullPointerException.
        if (data.length > 0){
            int[] retArray = new int[checkAndSetDataMaxSize(data.length)];
            System.arraycopy(data, 0, retArray, 0, retArray.length);
            return retArray;
        }
        return new int[0];
    }

    /**
     * Creates empty array with size specified by integer value.
     * If null is provided - returns 0 int array size
     *
     * @param length - is the array size.
     * @return the array of specified size.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public int[] setMessageArray(Integer length) {
        if (length != null)
            return new int[checkAndSetDataMaxSize(length)];

        return new int[0];
    }


    /**
     * Returns the string as bytes in the platform default charset
     * @param dataAsString is the string to convert
     * @return converted array
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @NonNull
    public byte[] toSignedArray(String dataAsString) throws InvalidParameterException {

        if (dataAsString == null)
            throw new InvalidParameterException("Data can not be null");

        // getBytes() uses the platform default charset, so the bytes for non-ASCII text depend on
        // the device.
        return dataAsString.getBytes();
    }

    /**
     * Converts value from standard Java type to unsigned Integer used by LCP
     * @param dataAsSignedByte is data with java signed byte presentation
     * @return the array of unsigned Integer (0...255)
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @NonNull
    public Integer[] toUnsignedArray(byte[] dataAsSignedByte) throws InvalidParameterException {

        if (dataAsSignedByte == null)
            throw new InvalidParameterException("Data can not be null");

        Integer[] retArray = new Integer[dataAsSignedByte.length];

        for (int i = 0; i < dataAsSignedByte.length; i++) {
            // The mask maps a signed byte to 0..255, for example -1 becomes 255.
            retArray[i] = dataAsSignedByte[i] & 0xFF;
        }

        return retArray;
    }

    /**
     * This counts the bytes needed for n, for example 300 needs 2. Every value of 255 or less,
     * negatives included, gives 1.
     */
    public int bytesCount(int n) {

        if (n <= 255)
            return 1;
        if (n <= 65535)
            return 2;
        if (n <= 16777215)
            return 3;

        return 4;
    }


    /**
     * Splits an integer into an int array of two cells: the value shifted right by 8 bits first,
     * the least significant byte second.
     *
     * @param number is integer to parse
     * @return an array with size 2, or empty if number is null.
     */
    int[] intToLCP_US(Integer number) {
        if (number == null)
            return new int[0];

        int[] retInt = new int[2];

        // The unsigned shift keeps every bit above the low byte, so values over 0xFFFF give a
        // first cell over 255. For example 0x1234 gives {0x12, 0x34}.
        retInt[0] = (number >>> 8);
        retInt[1] = (number & 0xFF);

        return retInt;
    }

    /**
     * This function converts Integer value into a string with HEX representation.
     * @param input is integer to convert
     * @return the String with HEX presentation. The output formatting is %02X
     */
    @NonNull
    public String getIntAsHexString(Integer input){
        if (input == null)
            return "";

        // HEX_FORMAT adds a "0x" prefix, for example 10 gives "0x0A".
        return String.format(Locale.getDefault(), HEX_FORMAT, input);
    }

    public static final String HEX_FORMAT = "0x%02X";
    public String getArrayAsHex(int[] data){
        if(data == null || data.length <= 0)
            return "";

        Integer[] convertArray = new Integer[data.length];
        for (int i = 0; i < data.length; i++) {
            convertArray[i] = data[i];
        }

        return getArrayAsHex(convertArray);

    }

    /**
     * A null array throws here. The last ", " is removed by the replace so the output looks like
     * "[0x01, 0x02]".
     */
    public String getArrayAsHex(Integer[] data){
        if(data.length < 1)
            return "";

        StringBuilder retString = new StringBuilder("[");
        for (Integer aData : data) {
            retString.append(String.format("0x%02X, ", aData));
        }
        retString.append("]");

        return retString.toString().replace(", ]", "]");
    }
}
