/*
 * Sixteen product selections offered as list entries for a field, each with a code, short and long
 * display text, and a format string. getItems packs one constant into an LcrFieldListItem, so list
 * fields share a single item type through ListInterface.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_0 implements ListInterface {

    /**
     * Codes are zero-based while names are one-based, so each code is the product number minus
     * one: PRODUCT_01 is 0 and PRODUCT_16 is 0x000f, which is 15.
     */
    PRODUCT_01( 0x0000, "Prod 01", "Product number 01 selected", null ),    //!<Product 01 selected
    PRODUCT_02( 0x0001, "Prod 02", "Product number 02 selected", null ),    //!<Product 02 selected
    PRODUCT_03( 0x0002, "Prod 03", "Product number 03 selected", null ),    //!<Product 03 selected
    PRODUCT_04( 0x0003, "Prod 04", "Product number 04 selected", null ),    //!<Product 04 selected
    PRODUCT_05( 0x0004, "Prod 05", "Product number 05 selected", null ),    //!<Product 05 selected
    PRODUCT_06( 0x0005, "Prod 06", "Product number 06 selected", null ),    //!<Product 06 selected
    PRODUCT_07( 0x0006, "Prod 07", "Product number 07 selected", null ),    //!<Product 07 selected
    PRODUCT_08( 0x0007, "Prod 08", "Product number 08 selected", null ),    //!<Product 08 selected
    PRODUCT_09( 0x0008, "Prod 09", "Product number 09 selected", null ),    //!<Product 09 selected
    PRODUCT_10( 0x0009, "Prod 10", "Product number 10 selected", null ),    //!<Product 10 selected
    PRODUCT_11( 0x000a, "Prod 11", "Product number 11 selected", null ),    //!<Product 11 selected
    PRODUCT_12( 0x000b, "Prod 12", "Product number 12 selected", null ),    //!<Product 12 selected
    PRODUCT_13( 0x000c, "Prod 13", "Product number 13 selected", null ),    //!<Product 13 selected
    PRODUCT_14( 0x000d, "Prod 14", "Product number 14 selected", null ),    //!<Product 14 selected
    PRODUCT_15( 0x000e, "Prod 15", "Product number 15 selected", null ),    //!<Product 15 selected
    PRODUCT_16( 0x000f, "Prod 16", "Product number 16 selected", null );    //!<Product 16 selected

    /**
     * These fields are public and assignable. Any change applies to the single shared constant and
     * shows up in every later getItems result.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_0(Integer value, String unitShortText, String unitLongText, String formatString){
        this.value = value;
        this.unitShortText = unitShortText;
        this.unitLongText = unitLongText;
        this.formatString = formatString;
    }

    @Override
    public LcrFieldListItem getItems(){
        // Builds a new item on each call from the four fields, passing the null format string
        // through unchanged for every product.
        return new LcrFieldListItem(this.value, this.unitShortText, this.unitLongText, this.formatString);
    }

}
