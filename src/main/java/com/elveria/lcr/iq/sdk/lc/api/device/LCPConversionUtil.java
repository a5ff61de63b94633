package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.nio.ByteOrder;

/**
 * This class can be used to convert LCP data into human readable strings and numbers.
 */
public class LCPConversionUtil {
    /**
     * Byte order of data as sent by the LCR device; also the default requested order.
     */
    private final static ByteOrder lcrByteOrder = ByteOrder.BIG_ENDIAN;
    private int[] data;
    private Integer varDataOffSet, varDataLength;
    private static final Integer defOffSet = 0;
    private String convertError;
    private ByteOrder systemByteOrder = ByteOrder.nativeOrder();
    /**
     * Requested order defaults to the device order, while incoming data is assumed to be in native
     * order until a setDataAs method says otherwise.
     */
    private ByteOrder dataReqByteOrder = lcrByteOrder;
    private ByteOrder msgByteOrder = systemByteOrder;

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param byteOrder desired byte order for subsequent conversions
     */
    public void setDataByteOrder(@NonNull final ByteOrder byteOrder) {
        dataReqByteOrder = byteOrder;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param offSet the starting offset to begin conversion from
     * @throws NumberFormatException is thrown if it is not possible to set the offset
     */
    public void setOffSet(final Integer offSet) throws NumberFormatException {
        // An offset equal to data.length is accepted, leaving room only for a zero-length field.
        // Throws NullPointerException rather than NumberFormatException if no data has been set.
        if (offSet == null || offSet > data.length || offSet < 0) {
            setConversionError("Parameter varOffSet can not be null or bigger than data or smaller than 0");
            throw new NumberFormatException(getConversionError());
        }
        varDataOffSet = offSet;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varSize the number of bytes to convert, max is the received data length - offset
     * @throws NumberFormatException is thrown if it is not possible to set the size
     */
    public void setVarSize(final Integer varSize) throws NumberFormatException {
        // Must be called after setOffSet, since the upper bound is measured from the current
        // offset; e.g. 10 bytes of data at offset 6 allow a size of at most 4.
        if (varSize == null || varDataOffSet == null || varSize > data.length - varDataOffSet) {
            setConversionError("Parameter varSize can not be null or bigger than message - varOffSet");
            throw new NumberFormatException(getConversionError());
        }
        varDataLength = varSize;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * Used only by unit tests for converting specific heterogeneously byte-ordered data.
     * @param varOffSet Offset of data
     * @param varLength length of data
     * @param setDataAsByteOrder is ByteOrder desired to interpret data field
     * @param requestDataAsByteOrder is ByteOrder needed to present data
     * @return data is the int array of the data field in the format the caller requested
     * @throws NumberFormatException is thrown if it can not read or interpret the field's data
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public int[] getDataOnlyForUnitTest(final Integer varOffSet, final Integer varLength, final ByteOrder setDataAsByteOrder,
                                        final ByteOrder requestDataAsByteOrder) throws NumberFormatException {
        prepareToConversion(varOffSet, varLength, requestDataAsByteOrder);
        msgByteOrder = setDataAsByteOrder;
        return getDataInReqByteOrder(requestDataAsByteOrder);
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @return the data offset
     */
    @Nullable
    public Integer getDataOffSet() {
        return varDataOffSet;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @return the data length
     */
    @Nullable
    public Integer getDataLength() {
        return varDataLength;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return String of the object's data at the specified options
     */
    public String toText() throws NumberFormatException {
        return toText(defOffSet);
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return String of the object's data beginning at the specified offset
     */
    public String toText(final Integer varOffSet) throws NumberFormatException {
        return toText(varOffSet, data.length - varOffSet);
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @param varLength is the max amount of bytes to interpret
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return String of the object's data beginning at the specified offset with specific length
     */
    public String toText(final Integer varOffSet, final Integer varLength)
            throws NumberFormatException {
        // The byte order argument is stored but has no effect on text, which is always read in
        // message order.
        prepareToConversion(varOffSet, varLength, getDataReqByteOrder());
        return getStringFromData();
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @param varSize is the max amount of bytes to interpret
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return Float presentation of the object's data
     */
    public Float toFloat(final Integer varOffSet, final Integer varSize) throws NumberFormatException {
        return toFloat(varOffSet, varSize, getDataReqByteOrder());
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @param varSize is the max amount of bytes to interpret
     * @param requestedByteOrder byte order of the desired number
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return Float presentation of the object's data
     */
    public Float toFloat(final Integer varOffSet, final Integer varSize, final ByteOrder requestedByteOrder)
                                                                            throws NumberFormatException {
        prepareToConversion(varOffSet, varSize, requestedByteOrder);
        final long tmpLongData = getLongFromData(getDataInReqByteOrder(requestedByteOrder));
        // Only the low 32 bits are kept, so a 4-byte field is reinterpreted as IEEE 754 single
        // precision bits, not converted numerically.
        return Float.intBitsToFloat((int)tmpLongData);
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return Byte presentation of the object's data
     */
    public Integer toSignedByte(final Integer varOffSet) throws NumberFormatException {
        // Size is fixed at one byte, so byte order has no effect and no swap happens; the
        // requested order is kept for later calls.
        prepareToConversion(varOffSet, 1, getDataReqByteOrder());
        return (int)getByteFromData(getDataInReqByteOrder(getDataReqByteOrder()));
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @param varSize is the max amount of bytes to interpret
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return Integer presentation of the object's data
     */
    public Integer toInteger(final Integer varOffSet, final Integer varSize) throws NumberFormatException {
        return toInteger(varOffSet, varSize, getDataReqByteOrder());
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @param varSize is the max amount of bytes to interpret
     * @param requestedByteOrder byte order of the desired number
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return Integer presentation of the object's data
     */
    public Integer toInteger(final Integer varOffSet, final Integer varSize, final ByteOrder requestedByteOrder)
            throws NumberFormatException {
        prepareToConversion(varOffSet, varSize, requestedByteOrder);
        return getIntFromData(getDataInReqByteOrder(requestedByteOrder));
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @param varSize is the max amount of bytes to interpret
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return Long presentation of the object's data
     */
    public Long toLong(final Integer varOffSet, final Integer varSize) throws NumberFormatException {
        return toLong(varOffSet, varSize, getDataReqByteOrder());
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param varOffSet is the starting offset
     * @param varSize is the max amount of bytes to interpret
     * @param requestedByteOrder byte order of the desired number
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return Long presentation of the object's data
     */
    public Long toLong(final Integer varOffSet, final Integer varSize, final ByteOrder requestedByteOrder)
            throws NumberFormatException {
        prepareToConversion(varOffSet, varSize, requestedByteOrder);
        return getLongFromData(getDataInReqByteOrder(requestedByteOrder));
    }


    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * the next converting will be with LCR data byte order
     * @param msgData the new data
     */
    public void setDataAsLCRByteOrder(final int[] msgData) {
        // Marks the data as already in device order; a later conversion reverses the bytes only
        // when the requested order differs from this.
        msgByteOrder = lcrByteOrder;
        data = msgData;
    }


    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * the next converting will be with System data byte order
     * @param msgData the new data
     */
    public void setDataAsSystemByteOrder(final int[] msgData) {
        msgByteOrder = systemByteOrder;
        data = msgData;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * the next converting will be with LCR data byte order
     */
    public void setDataReqAsLCRByteOrder() {
        dataReqByteOrder = lcrByteOrder;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * the next converting will be with System data byte order
     */
    public void setDataReqAsSystemByteOrder() {
        dataReqByteOrder = systemByteOrder;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * used by the conversion methods to prepare conversion
     * @param varOffSet is the starting offset
     * @param varSize is the max amount of bytes to interpret
     * @param dataByteOrder is the Byte Order of the current data
     * @throws NumberFormatException may be thrown if offset or varSize are invalid
     */
    private void prepareToConversion(final Integer varOffSet, final Integer varSize,
                                     final ByteOrder dataByteOrder)
            throws NumberFormatException {
        // Clears any earlier error first, so getConversionError reflects only this conversion.
        resetConversionError();
        setOffSet(varOffSet);
        setVarSize(varSize);
        // This overwrites the shared requested order, so the order passed to one typed call
        // becomes the default for later calls without an explicit order.
        setDataByteOrder(dataByteOrder);
    }

    /**
     * Get current requested byte order value
     */
    public ByteOrder getDataReqByteOrder() {
        return dataReqByteOrder;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param reqByteOrder byte order requested for conversion, if different from orignal, array
     *                     would be reversed
     * @throws NumberFormatException is thrown if it can not read the expected field
     * @return data is the int array of the data field in the format the caller requested
     */
    private int[] getDataInReqByteOrder(final ByteOrder reqByteOrder) throws NumberFormatException {
        // Assumes prepareToConversion has run; a null length throws NullPointerException when
        // unboxed, outside the try block.
        final int[] tmpArray = new int[varDataLength];
        try {
            System.arraycopy(data, varDataOffSet, tmpArray, 0, varDataLength);

            // Reversing the copied bytes converts between big and little endian; a single byte
            // needs no swap.
            if (!reqByteOrder.equals(msgByteOrder) && varDataLength > 1) {
                final Integer dataLen = tmpArray.length;
                for (int i = 0; i < dataLen / 2; i++) {
                    //swap
                    final Integer temp = tmpArray[i];
                    tmpArray[i] = tmpArray[dataLen - i - 1];
                    tmpArray[dataLen - i - 1] = temp;
                }
            }

            return tmpArray;
        } catch (Exception e) {
            setConversionError(e.getLocalizedMessage());
            throw new NumberFormatException(getConversionError());
        }
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param data is the input array to interpret
     * @throws NumberFormatException is thrown if it can not read the expected field
     * @return byte which is the signed byte represented in the message
     */
    private byte getByteFromData(final int[] data) throws NumberFormatException {
        if (data.length > 0) {
            // Masking to the low 8 bits and casting to byte yields the signed value, e.g. 0xFF
            // becomes -1.
            return (byte)(data[0]&0xFF);
        } else {
            setConversionError("Data is empty");
            throw new NumberFormatException(getConversionError());
        }
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param data is the input array to interpret
     * @throws NumberFormatException is thrown if it can not read the expected field
     * @return Integer which is the number represented in the message
     */
    private Integer getIntFromData(final int[] data) throws NumberFormatException {

        final Long tmp = getLongFromData(data);

        if (tmp != null) {
            return tmp.intValue();
        } else {
            setConversionError("Data is empty");
            throw new NumberFormatException(getConversionError());
        }

    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @param data is the input array to interpret
     * @throws NumberFormatException is thrown if it can not read the expected field
     * @return Long which is the number represented in the message
     */
    private Long getLongFromData(final int[] data) throws NumberFormatException {
        try {
            // Bytes are assembled least significant first, so the array must be little endian at
            // this point; e.g. {0x34, 0x12} gives 0x1234. An empty array throws
            // ArrayIndexOutOfBoundsException, which this catch does not handle.
            long tempInt = (data[0])&0xFF;
            for (int i = 1; i < data.length; i++) {
                // Each byte is shifted as an unsigned long, so all 8 bytes of a long contribute.
                tempInt |= ((long)(data[i]&0xFF))<<8*i;
            }

            return tempInt;
        }catch (NumberFormatException nfe) {
            setConversionError(nfe.getLocalizedMessage());
            throw new NumberFormatException(getConversionError());
        }
    }



    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @throws NumberFormatException is thrown if it can not interpret the field's data
     * @return String presentation of data if possible
     */
    private String getStringFromData() throws NumberFormatException {
        Integer tempLength;
        if (varDataLength == null) {
            tempLength = data.length - varDataOffSet;
        }
        else { //reusing this helper function not only for strings
            if (varDataLength < 0) {
                // A negative length means trim that many bytes from the end; e.g. 10 bytes, offset
                // 2, length -3 gives 5 characters.
                tempLength = data.length - varDataOffSet - (-1)*varDataLength;
            }
            else {
                tempLength = varDataLength;
            }

        }
        try {
            final char[] temp = new char[tempLength];
            Integer i = 0;
            while (i < tempLength) {
                // Each int is taken as one character code, so no multi-byte character decoding is
                // done.
                temp[i] = (char)data[i + varDataOffSet];
                i++;
            }
            // Embedded NUL padding is dropped anywhere in the string, not just at the end.
            return String.valueOf(temp).replace("\0", "");
        }
        catch (Exception e) {
            setConversionError(e.getLocalizedMessage());
            throw new NumberFormatException(getConversionError());
        }
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * Clears the conversion error.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public void resetConversionError() {
        convertError = null;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * Used internally for error indication in conversion functions.
     * @param error new error string
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public void setConversionError(@Nullable final String error) {
        convertError = error;
    }

    /**
     * Touch this method at your own risk.  Nothing will be reliable.
     * @return the current error, or null if there is no error
     */
    @Nullable
    public String getConversionError() {
        return convertError;
    }

}
