/*
 * Catalogs every numbered field known to the device API as an enum constant carrying its field
 * number, four Boolean access flags and a Number lower and upper bound. Callers turn a raw field
 * number into a constant with getObject, or read a bound by constant or by number through
 * getMinValue and getMaxValue. The by-number lookups scan values() in declaration order and return
 * the first match. Field numbers are not contiguous, so nothing indexes the array by number, and a
 * duplicated number would make the later constant unreachable by number. Bounds mix Integer, Long
 * and Double boxes, and four constants have null bounds, so callers must compare through Number
 * methods and handle null.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum FIELD_ITEMS implements ConstInterface {
    /**
     * Arguments are, in order: field number, SDK read, SDK write, setup read, setup write,
     * minimum, maximum. PRODUCTNUMBER is field 0, has all four flags true, and is bounded 0 to 15.
     */
    PRODUCTNUMBER(0, true, true, true, true, 0, 15),
    PRODUCTCODE(1, true, false, true, true, 0, 5),
    /**
     * The L suffix makes these bounds Long. A mixed pair such as GROSSSHIFT's Integer 0 and Long
     * 999999999 is also legal because both box to Number, so compare bounds with longValue or
     * doubleValue rather than equals, which is false between an Integer and a Long.
     */
    GROSSQTY(2, true, false, true, false, -999999999L, 999999999L),
    NETQTY(3, true, false, true, false, -999999999L, 999999999L),
    FLOWRATE(4, true, false, true, false, -999999999L, 999999999L),
    GROSSPRESET(5, true, true, true, true, 0, 10000000L),
    NETPRESET(6, true, true, true, true, 0, 10000000L),
    /**
     * Decimal literals box as Double, so TEMP1's bounds are -999.9 and 999.9, and reading them
     * with intValue truncates them to -999 and 999.
     */
    TEMP1(7, true, false, true, false, -999.9, 999.9),
    RESIDUAL(8, false, false, true, true, 0, 1),
    /**
     * With null bounds, getMinValue and getMaxValue return null for this field just as they do for
     * an unknown number, so a caller cannot tell the two cases apart from the result alone.
     */
    PULSESPERDISTANCE(9, false, false, false, false, null, null),
    CALIBDISTANCE(10, false, false, false, false, null, null),
    PRODUCTDESCRIPTOR(11, true, false, true, true, 0, 18),
    ODOMETER(12, false, false, false, false, null, null),
    GROSSSHIFT(13, true, false, true, false, 0, 999999999L),
    NETSHIFT(14, true, false, true, false, 0, 999999999L),
    DELSTHISSHIFT(15, true, false, true, false, 0, 999999),
    CLEARSHIFT(16, true, true, true, true, 0, 1),
    GROSSMETERQTY(17, true, false, true, true, 0, 999999999L),
    NETMETERQTY(18, true, false, true, true, 0, 999999999L),
    DATEFORMAT(19, false, false, true, true, 0, 1),
    /**
     * Minimum and maximum are equal here, 8 and 8, as they are for TIME, SOFTWAREREV and
     * SHIFTSTART, so a range check using both accepts only that one value.
     */
    DATE(20, true, false, true, true, 8, 8),
    TIME(21, true, false, true, true, 8, 8),
    SALENUMBER(22, true, false, true, true, 0, 999999),
    TICKETNUMBER(23, true, false, true, true, 0, 999999),
    UNITID(24, true, false, true, true, 0, 10),
    NOFLOWTIMER(25, true, true, true, true, 0, 3600),
    S1CLOSE(26, false, false, true, true, 100, 9999900L),
    PRESETTYPE(27, true, true, true, true, 0, 4),
    PULSEOUTPUTEDGE(28, false, false, true, true, 0, 1),
    HEADER(29, true, true, true, true, 0, 11),
    TICKETHEADERLINE(30, true, false, true, true, 0, 35),
    PRINTGROSS(31, false, false, true, true, 0, 1),
    VOLCORRECTEDMSG(32, false, false, true, true, 0, 1),
    TEMP2(33, true, false, true, true, -999.9, 999.9),
    TEMPOFFSET(34, false, false, true, true, -0.3, 0.3),
    TEMPSCALE(35, true, false, true, true, 0, 1),
    METERID(36, true, false, true, true, 0, 10),
    TICKETREQUIRED(37, false, false, true, true, 0, 2),
    QUANTITYUNITS(38, true, false, true, true, 0, 6),
    DECIMALS(39, false, false, true, true, 0, 2),
    COUNTFORWARD(40, false, false, true, true, 0, 1),
    RATEUNIT(41, true, false, true, true, 0, 2),
    CALIBEVENT(42, false, false, true, false, 0, 999999999L),
    CONFIGEVENT(43, false, false, true, false, 0, 999999999L),
    CTRGROSSDELQTY(44, true, false, true, false, -999999999L, 999999999L),
    CTRNETDELQTY(45, true, false, true, false, -999999999L, 999999999L),
    GROSSCALIBQTY(46, false, false, true, true, 0, 999999999L),
    PULSESPERUNIT(47, true, false, true, true, 0, 20000.0),
    AUXMULT(48, true, true, true, true, 0, 9999.999),
    AUXUNIT(49, true, false, true, true, 0, 6),
    CALIBNUMBER(50, false, false, true, false, 0, 999999),
    LINEARPOINT(51, false, false, true, true, 0, 9),
    LINEARFLOWRATE(52, false, false, true, true, 0, 9999.99),
    LINEARERROR(53, false, false, true, true, -3.0, 3.0),
    LINEARPROVERQTY(54, false, false, true, true, -999999.999, 999999.999),
    LINEARIZE(55, false, false, true, true, 0, 1),
    PRINTERTYPE(56, false, false, true, true, 0, 5),
    COMPENSATIONTYPE(57, true, false, true, true, 0, 9),
    COMPENSATIONPARAM(58, true, false, true, true, 0.000486, 0.001674),
    BASETEMP(59, true, false, true, true, -130.0, 212.0),
    SOFTWAREREV(60, true, false, true, false, 10, 10),
    PRICEPERUNIT(61, true, true, true, true, -999.9999, 999.9999),
    TAXPERUNIT(62, true, true, true, true, -999.9999, 999.9999),
    PERCENTTAX(63, true, true, true, true, -999.9999, 999.9999),
    DIAGNOSTICMESSAGES(64, false, false, false, false, 0, 29),
    TAXPERTOT(65, true, false, false, false, -999.99, 999.99),
    TAXPERCTOT(66, false, false, false, false, -999.99, 999.99),
    ADCCODE(67, false, false, false, false, 0, 255),
    SUPPLYVOLTAGE(68, false, false, false, false, 0, 99.9),
    /**
     * 0xFFFFFFFFL is the Long 4294967295, which is above Integer.MAX_VALUE, so reading this
     * maximum with intValue yields -1; use longValue or doubleValue instead.
     */
    PULSERREVERSALS(69, true, false, true, false, 0, 0xFFFFFFFFL),
    SHIFTSTART(70, true, false, true, false, 17, 17),
    AUXQTY(71, true, false, true, false, -999999999L, 999999999L),
    USERKEY(72, true, true, true, true, 0, 10),
    SECURITY(73, true, false, true, false, 0, 1),
    FACTORYKEY(74, false, false, false, true, 0, 15),
    R100_0(75, false, false, false, false, 7500.0, 8500.0),
    R128_6(76, false, false, false, false, 12300.0, 13300.0),
    RAWADC(77, false, false, false, false, -4096, 4096),
    RTDSLOPE(78, false, false, false, false, 0.01, 0.04),
    RTDOFFSET(79, false, false, false, false, -140.0, -110.0),
    SERIALID(80, true, false, true, false, 0, 10),
    USERSETKEY(81, false, false, true, true, 0, 10),
    LCRRESET(82, true, false, true, true, 0, 2),
    COMPENSATIONTYPE1(83, true, false, true, false, 0, 9),
    COMPENSATIONTYPE2(84, true, false, true, false, 0, 9),
    PRESETSALLOWED(85, false, false, true, true, 0, 3),
    AUX1(86, true, true, true, true, 0, 4),
    AUX2(87, true, true, true, true, 0, 4),
    DEFAULTPRODUCT(88, false, false, false, false, 0, 15),
    DELIVERYSTART(89, true, false, true, false, 17, 17),
    DELIVERYFINISH(90, true, false, true, false, 17, 17),
    LASTCALIBRATEDDATE(91, false, false, true, false, 17, 17),
    GROSSREMAINING(92, true, false, true, false, 0, 10000000L),
    NETREMAINING(93, true, false, true, false, 0, 10000000L),
    PRODUCTTYPE(94, true, false, true, true, 0, 7),
    PRICESUBTOT(95, true, false, true, false, -999.99, 999.99),
    TOTALTAX(96, true, false, true, false, -999.99, 999.99),
    TOTALPRICE(97, true, false, true, false, -999.99, 999.99),
    TICKETREV(98, false, false, true, false, 10, 10),
    LANGUAGEREV(99, false, false, true, false, 10, 10),
    PREVIOUSGROSS(100, true, false, true, false, -999999999L, 999999999L),
    PREVIOUSNET(101, true, false, true, false, -999999999L, 999999999L),
    LCRNODE(102, true, true, true, true, 1, 250),
    EMR2V83_1(103, false, false, false, false, 0, 21),
    EMR2V83_2(104, false, false, false, false, 0, 13),
    SHIFTPASSWORD(105, false, false, false, false, 0, 99999),
    CUSTOMERID(106, false, false, false, false, 0, 99999),
    USEPASSWORD(107, false, false, false, false, 0, 2),
    USECUSTOMER(108, false, false, false, false, 0, 1),
    MAXPRESSURE(109, true, false, true, false, 0, 999.9),
    MAXPRESSUREFLOWRATE(110, false, false, true, true, 0, 99999.9),
    SHUTDOWNPRESSURE(111, false, false, true, true, 0, 59.9),
    DBMNODE(112, true, true, true, true, 1, 255),
    FSNODE(113, true, true, true, true, 1, 250),
    FSPORT(114, false, false, true, true, 0, 2),
    FSBAUD(115, false, false, true, true, 0, 5),
    FSRETRIES(116, false, false, true, true, 0, 255),
    FSTXENABLE(117, false, false, true, true, 0, 6),
    FSTIMEOUT(118, true, true, true, true, 100, 32767),
    PULSEOUTPUTFREQUENCY(119, false, false, true, true, 0, 20000.0),
    AUX1FLOWRATETOGGLE(120, false, false, true, true, 0, 1000.0),
    AUX2FLOWRATETOGGLE(121, false, false, true, true, 0, 1000.0),
    DELIVERYSCREEN(122, false, false, true, true, 0, 5),
    BOOTLOADERREV(123, false, false, true, false, 10, 10),
    ACTIVATEFEATUREKEY(124, false, false, false, false, 0, 16),
    FEATURESACTIVATED(125, false, false, false, false, null, null),
    AVGFLOWRATE(126, true, false, true, false, -999999999L, 999999999L),
    COMPFLOWRATE(127, true, false, true, false, -999999999L, 999999999L),
    AVGFLOWBASE(128, true, false, true, true, 0, 2),
    AVGTEMP(129, true, false, true, false, -999.9, 999.9),
    AVGDENSITY(130, true, false, true, false, 0, 9999.999),
    DENSITYUNITS(131, true, false, true, true, 0, 6),
    MAXFLOWRATE(132, true, false, true, false, 0.0, 9999.99),
    CORRECTEDPRESSURE(133, true, false, true, false, 0, 999.9),
    DENSITYSTATE(134, true, false, true, false, 0, 4),
    PRICEQTYUNIT(135, true, false, true, false, 0, 6),


// ---------------------------------- /// = ADVANCED POS FIELDS =  /// -----------------------------------
    PRICEPRESET(192,true, true, true, true,-99999.99, 99999.99),
    /**
     * Field numbers skip from 135 to 192 where this block starts. getObject and the bound lookups
     * scan every constant, so a number in the gap finds nothing and returns null.
     */
    POSLOCKDISCOUNTS(193,false,false,true,true,0,1),
    POSLOCKPRICE(194,false,false,true,true,0,1),
    POSSAVENEWPRICE(195,false,false,true,true,0,1),
    POSALLOWNEWDELIVERYPRICE(196,false,false,true,true,0,1),
    POSPRODUCTNUMBER(197,true,true,true, true,1, 100),
    POSPRODUCTNAME(198,true,false,true, true,0, 18),
    POSPRODUCTCODE(199,true,false,true, true,0, 5),
    POSPRODUCTTYPE(200,true,false,true, false,0, 15),
    POSPRODUCTCALIBRATION(201,true,false,true, true,0, 15),
    POSPRODUCTPRICE(202,true,false,true, true,-99.9999, 99.9999),
    POSPRODUCTTAX(203,true,false,true, true,0, 15),
    POSPRODUCTCASHDISCOUNT(204,true,false,true, true,0, 15),
    POSPRODUCTVOLUMEDISCOUNT(205,true,false,true, true,0, 15),
    POSTAXNUMBER(206,true,true,true, true,0, 15),
    POSTAXNAME(207,true,false,true, true,0, 20),
    POSTAXCATEGORY(208,true,false,true, true,0, 15),
    POSTAXVALUE(209,true,false,true, true,-99.9999, 99.9999),
    POSTAXTYPE(210,true,false,true, true,0, 2),
    POSTAXHEADER(211,true,false,true, true,0, 13),
    POSCASHDISCOUNTNUMBER(212,true,true,true, true,0, 15),
    POSCASHDISCOUNTNAME(213,true,false,true, true,0, 20),
    POSCASHDISCOUNTINTERVAL(214,true,false,true, true,0, 2),
    POSCASHDISCOUNTPERCENT(215,true,false,true, true,-99.999, 99.999),
    POSCASHDISCOUNTPERUNIT(216,true,false,true, true,-99.9999, 99.9999),
    POSCASHDISCOUNTDAYS(217,true,false,true, true,0, 32767),
    POSCASHDISCOUNTAPPLY(218,true,true,true, true,0, 1),
    POSVOLUMEDISCOUNTNUMBER(219,true,true,true, true,0, 15),
    POSVOLUMEDISCOUNTNAME(220,true,false,true, true,0, 20),
    POSVOLUMEDISCOUNTINTERVAL(221,true,false,true, true,0, 2),
    POSVOLUMEDISCOUNTPERCENT(222,true,false,true, true,-99.999, 99.999),
    POSVOLUMEDISCOUNTPERUNIT(223,true,false,true, true,-99.9999, 99.9999),
    /**
     * 2.147483647E08 is a double literal equal to 214748364.7, so this bound boxes as Double like
     * the other decimal bounds.
     */
    POSVOLUMEDISCOUNTAMOUNT(224,true,false,true, true,0, 2.147483647E08),
    POSVOLUMEDISCOUNTAPPLY(225,true,true,true, true,0, 1),
    POSSUBTOTALDUE(226,true,false,true, false,-99999.99, 99999.99),
    POSPREVOLUMEDISCOUNT(227,true,false,true, false,-99999.99, 99999.99),
    POSTAXDUE(228,true,false,true, false,-99999.99, 99999.99),
    POSPOSTVOLUMEDISCOUNT(229,true,false,true, false,-99999.99, 99999.99),
    POSTOTALDUE(230,true,false,true, false,-99999.99, 99999.99),
    POSCASHDISCOUNT(231,true,false,true, false,-99999.99, 99999.99),
    POSDISCOUNTDATE(232,true,false,true, false,0, 8),
    POSMISCCHARGENUMBER(233,true,true,true, true,0, 15),
    POSMISCCHARGENAME(234,true,false,true, true,0, 8),
    POSMISCCHARGETAX(235,true,false,true, true,0, 15),
    POSMISCCHARGEPRICE(236,true,false,true, true,-99.9999, 99.9999),
    POSMISCCHARGEQTY(237,true,false,true, false,0, 999),
    POSMISCCHARGESUBTOTAL(238,true,false,true, false,-99999.99, 99999.99),
    POSMISCCHARGETAXDUE(239,true,false,true, false,-99999.99, 99999.99),
    POSMISCCHARGETOTAL(240,true,false,true, false,-99999.99, 99999.99),

// ---------------------------------- /// = IO BOARD FIELDS =  /// -------------------------------------
    ACTIVEIOBOARD(256,true, true, true,true,1, 1),
    /**
     * Numbering skips again, from 240 to 256, at ACTIVEIOBOARD. Every constant in this block sets
     * all four access flags to true.
     */
    IOBOARDUID(257,true, true, true,true,0, 24),
    IOBOARDNAME(258,true, true, true,true,0, 16),
    IOBOARDNODE(259,true, true, true,true,1, 250),
    PULSERTYPE(260,true, true, true,true,0, 4),
    MULTIPLESITEDELIVERY(261,true, true, true,true,0, 1),
    LASTGROSSQTY(262,true, true, true,true,-999999999L, 999999999L),
    LASTNETQTY(263,true, true, true,true,-999999999L, 999999999L),
    LASTDELIVERYQTY(264,true, true, true,true,-999999999L, 999999999L),
    TIMEFORMAT(265,true, true, true,true,0, 1),
    MONETARYPRECISION(266,true, true, true,true,0, 8),

    METERQMIN(267,true, true, true,true,0, 999999),
    METERQMAX(268,true, true, true,true,0, 999999),
    JURISDICTION(269,true, true, true,true,0, 3),
    PRESETREQUIRED(270,true, true, true,true,0, 1),
    PULSERBEHAVIOR(271,true, true, true,true,0, 3),
    FUELINGSCREENCOLOR(272,true, true, true,true,0, 15),
    LOWFLOWTIMER(273,true, true, true,true,0, 15),
    HIGHFLOWTIMER(274,true, true, true,true,0, 15),
    MENUACCESSPROTECTION(275,true, true, true,true,0, 2),
    DELIVERYTICKET(276,true, true, true,true,0, 4),
    PRINTMULTIPLEDELIVERIES(277,true, true, true,true,0, 1),
    PRINTAVERAGEFLOWRATE(278,true, true, true,true,0, 1),
    PRINTAVERAGETEMPERATURE(279,true, true, true,true,0, 1),
    BLANKLINESBEFORETICKET(280,true, true, true,true,0, 20),
    BLANKLINESAFTERTICKET(281,true, true, true,true,0, 20),
    HOSESTUFFINGOPTION(282,true, true, true,true,0, 1),
    IOBOARDVERSION(283,true, true, true,true,10, 10),
    VALVELOGICTYPE(284,true, true, true,true,0, 1),
    PRINTGROSSQTY(285,true, true, true,true,0, 1),
    PRINTCOMPPARAM(286,true, true, true,true,0, 1),
    MASS(287,true, true, true,true,0, 999999),
    MASSUOM(288,true, true, true,true,0, 1),
    DENSITYUOM(289,true, true, true,true,0, 7),
    DENSITY(290,true, true, true,true,0.0, 999.99),
    AVERAGEDENSITY(291,true, true, true,true,0.0, 999.99),
    DENSITYMINFLOWRATE(292,true, true, true,true,0, 999999L),
    DENSITYOFFSET(293,true, true, true,true,-99.999, 99.999),
    PRINTAVERAGEDENSITY(294,true, true, true,true,0, 1),
    PRINTMASS(295,true, true, true,true,0, 1),
    MASSPRESET(296,true, true, true,true,0, 10000000L),
    MASSREMAINING(297,true, true, true,true,0, 10000000L),
    GROSSPRESETSALLOWED(298,true, true, true,true,0, 1),
    NETPRESETSALLOWED(299,true, true, true,true,0, 1),
    MASSPRESETSALLOWED(300,true, true, true,true,0, 1),
    PRICEPRESETSALLOWED(301,true, true, true,true,0, 1),

/**
 * The lone semicolon closes the constant list, which must come before the fields and methods. A
 * new constant belongs above it and needs a number that no other constant uses.
 */
;

    /**
     * This is the number that getObject and the bound lookups match against. It is boxed as
     * Integer but always compared through intValue.
     */
    public Integer value; // field number
    /**
     * The four access flags are stored exactly as passed, and no method in this enum reads them.
     */
    public Boolean sdkPermissionRead;
    public Boolean sdkPermissionWrite;
    public Boolean setupPermissionRead;
    public Boolean setupPermissionWrite;
    /**
     * Bounds are declared as Number so a field can hold Integer, Long or Double values, or null
     * when it has no bounds; the type of the literal in the constant list decides which.
     */
    public Number minValue;
    public Number maxValue;
    /**
     * Copies each argument into its field without checks, so nothing verifies that minValue does
     * not exceed maxValue or that field numbers are unique.
     */
    FIELD_ITEMS(Integer value,
                Boolean sdkPermissionRead,
                Boolean sdkPermissionWrite,
                Boolean setupPermissionRead,
                Boolean setupPermissionWrite,
                Number minValue,
                Number maxValue) {
        this.value = value;
        this.sdkPermissionRead = sdkPermissionRead;
        this.sdkPermissionWrite = sdkPermissionWrite;
        this.setupPermissionRead = setupPermissionRead;
        this.setupPermissionWrite = setupPermissionWrite;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    @Override
    @NonNull
    public Number getValue() {return this.value; }
    @Override
    @NonNull
    public String toValueString() { return this.value.toString(); }

    /**
     * Returns the first constant, in declaration order, whose number matches, or null if none
     * does. The == comparison unboxes the Integer argument, so a null argument throws
     * NullPointerException instead of returning null. For example, getObject(192) returns
     * PRICEPRESET and getObject(150) returns null.
     */
    public static FIELD_ITEMS getObject(Integer value) {
        for (FIELD_ITEMS someField :
                FIELD_ITEMS.values()) {
            if(someField.getValue().intValue() == value)
                return someField;
        }
        return null;
    }

    /**
     * Returns the argument's own minimum and ignores the constant it is called on, so
     * TEMP1.getMinValue(GROSSQTY) gives GROSSQTY's -999999999L.
     */
    public Number getMinValue(FIELD_ITEMS fieldItem){
        return fieldItem.minValue;
    }

    /**
     * Unlike getObject, this checks for null first, then scans comparing int values. It returns
     * null for null input, for an unknown number, and for a field whose minimum is itself null.
     * For example, getMinValue(34) returns the Double -0.3 of TEMPOFFSET whatever constant it is
     * called on.
     */
    public Number getMinValue(Integer field){
        if(field == null)
            return null;

        for (FIELD_ITEMS fieldItem :
                FIELD_ITEMS.values()) {
            if(fieldItem.getValue().intValue() == field.intValue())
                return fieldItem.minValue;
        }
        return null;
    }

    /**
     * Works like the constant-argument minimum accessor but reads maxValue, and the receiver is
     * likewise unused.
     */
    public Number getMaxValue(FIELD_ITEMS fieldItem){
        return fieldItem.maxValue;
    }

    /**
     * Follows the same scan and null rules as the numbered minimum lookup. getMaxValue(69) returns
     * the Long 4294967295 of PULSERREVERSALS, and getMaxValue(136) returns null because no
     * constant has that number.
     */
    public Number getMaxValue(Integer field){
        if(field == null)
            return null;

        for (FIELD_ITEMS fieldItem :
                FIELD_ITEMS.values()) {
            if(fieldItem.getValue().intValue() == field.intValue())
                return fieldItem.maxValue;
        }
        return null;
    }

}
