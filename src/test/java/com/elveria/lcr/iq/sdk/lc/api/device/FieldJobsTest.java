package com.elveria.lcr.iq.sdk.lc.api.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.StandInTestBase;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;
import com.elveria.lcr.iq.sdk.service.DeviceManager;
import com.elveria.lcr.iq.sdk.utils.TimeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class FieldJobsTest extends StandInTestBase {

    /**
     * Looks a field up by name on the connected device and fails the test if it is missing. It
     * wraps the field with the two TimeSets as given, 300 ms and 0 ms.
     */
    private RequestField request(String id, String name) {
        FieldItem item = sdk.fieldToolsFindField(id, name);
        assertNotNull(name, item);
        return new RequestField(item, new TimeSet(300, TimeUnit.MILLISECONDS), new TimeSet(0, TimeUnit.MILLISECONDS));
    }

    @Test
    public void fieldInfoListsTheSupportedFieldsByName() {
        String id = addAndConnect();

        await("onFieldInfoChanged(" + id + ", 10 items)");
        List<FieldItem> fields = sdk.getFieldInfo(id);
        assertEquals(10, fields.size());
        FieldItem volume = sdk.fieldToolsFindField(id, "GROSSQTY");
        assertEquals(FIELD_TYPES.VOLUME, volume.getType());
        assertEquals(Integer.valueOf(2), volume.getId());
        assertEquals("L", sdk.fieldToolsFindField(id, "QUANTITYUNITS").getListItems().get(1).getUnitShortText());
        List<Throwable> results = new ArrayList<>();
        // An unknown name gives null and a message through the callback.
        assertNull(sdk.fieldToolsFindField(id, "NO_SUCH_FIELD", results::add));
        assertEquals("Field name : NO_SUCH_FIELD not found", results.get(0).getMessage());
    }

    @Test
    public void aRefusedFieldTableLeavesTheDeviceWithoutFields() {
        // Every field table request is answered with return code 0x20 instead of a block, so the
        // device connects with an empty field list.
        standIn.refuseFieldTable(0x20);

        String id = addAndConnect();

        assertTrue(sdk.getFieldInfo(id).isEmpty());
    }

    @Test
    public void readFieldDataIsFormattedByTheLibrary() {
        String id = addAndConnect();

        for (String name : new String[]{"GROSSQTY", "PRODUCTDESCRIPTOR", "NOFLOWTIMER", "QUANTITYUNITS"}) {
            sdk.requestFieldData(id, request(id, name));
        }

        await("onFieldDataRequestAddSuccess(" + id + ", GROSSQTY)");
        assertTrue(await("onFieldDataRequestSuccess(" + id + ", GROSSQTY=").contains("GROSSQTY=1234.56 "));
        assertTrue(await("onFieldReadDataChanged(" + id + ", GROSSQTY=").contains("MEASURE_UNIT=L"));
        assertTrue(await("onFieldDataRequestSuccess(" + id + ", PRODUCTDESCRIPTOR=").contains("=DIESEL "));
        assertTrue(await("onFieldDataRequestSuccess(" + id + ", NOFLOWTIMER=").contains("=30 "));
        assertTrue(await("onFieldDataRequestSuccess(" + id + ", QUANTITYUNITS=").contains("LIST_NAME=L"));
    }

    @Test
    public void listValuesAreNamedByTheirItemIds() {
        standIn.setField(269, 102, 3);                                      // JURISDICTION EU
        standIn.setField(38, DeviceStandIn.LIST_QUANTITY_UNITS, 200);       // no such unit
        String id = addAndConnect();

        sdk.requestFieldData(id, request(id, "JURISDICTION"));
        sdk.requestFieldData(id, request(id, "QUANTITYUNITS"));

        assertTrue(await("onFieldDataRequestSuccess(" + id + ", JURISDICTION=").contains("LIST_NAME=EU"));
        // A list value with no matching item gives LIST_NAME=null rather than a failure.
        assertTrue(await("onFieldDataRequestSuccess(" + id + ", QUANTITYUNITS=").contains("LIST_NAME=null"));
    }

    @Test
    public void volumeWithoutItsUnitFieldsIsStillRead() {
        // Without DECIMALS, the volume is still read and shown raw as 123456.
        standIn.removeField(39);                                            // DECIMALS
        String id = addAndConnect();

        sdk.requestFieldData(id, request(id, "GROSSQTY"));

        await("onFieldDataRequestSuccess(" + id + ", GROSSQTY=123456 ");
    }

    @Test
    public void readReportsChangesStopsOnRemoveAndRefusesUnknownFields() {
        String id = addAndConnect();
        RequestField volume = request(id, "GROSSQTY");
        sdk.requestFieldData(id, volume);
        await("onFieldDataRequestSuccess(" + id + ", GROSSQTY=1234.56");

        // Bytes 0x30 0x39 make 12345, which shows with two decimals as 123.45. The change event
        // names the old value, 1234.56.
        standIn.setField(2, DeviceStandIn.VOLUME, 0, 0, 0x30, 0x39);

        assertTrue(await("onFieldReadDataChanged(" + id + ", GROSSQTY=123.45").contains("(old 1234.56)"));
        sdk.removeFieldDataRequest(id, volume.getItemToRequest());
        await("onFieldDataRequestRemoved(" + id + ", GROSSQTY)");
        FieldItem missing = new FieldItem(3, "NETQTY", false, true, 0, 0, FIELD_TYPES.VOLUME, null);
        sdk.requestFieldData(id, new RequestField(missing));
        assertTrue(await("onFieldDataRequestAddFailed(" + id + ", NETQTY").contains("not exist"));
    }

    @Test
    public void aNewRequestReplacesTheQueuedOne() {
        String id = addAndConnect();
        sdk.requestFieldData(id, request(id, "GROSSQTY"));
        await("onFieldDataRequestSuccess(" + id + ", GROSSQTY=");

        // A second request for the same field replaces the first: the queued one moves to REMOVED,
        // and no ADD to ADD_FAILED transition is heard.
        sdk.requestFieldData(id, request(id, "GROSSQTY"));

        await("onFieldDataRequestStateChanged(" + id + ", GROSSQTY, QUEUED, REMOVED)");
        assertTrue(events.events().stream().noneMatch(e -> e.endsWith("ADD, ADD_FAILED)")));
    }

    @Test
    public void writtenFieldIsStoredAndReadBack() {
        String id = addAndConnect();

        sdk.publishFieldData(id, sdk.fieldToolsFindField(id, "NOFLOWTIMER"), "45");

        await("onFieldWriteSuccess(" + id + ", NOFLOWTIMER, 45)");
        assertArrayEquals(new byte[]{0, 45}, standIn.getField(25));
        sdk.requestFieldData(id, request(id, "NOFLOWTIMER"));
        await("onFieldDataRequestSuccess(" + id + ", NOFLOWTIMER=45 ");
    }

    @Test
    public void writeRefusedByTheDeviceFails() {
        String id = addAndConnect();

        sdk.publishFieldData(id, sdk.fieldToolsFindField(id, "DATE"), "01/02/2024");

        assertTrue(await("onFieldWriteFailed(" + id + ", DATE").contains("rejected"));
        assertArrayEquals(DeviceStandIn.text("01/02/24"), Arrays.copyOf(standIn.getField(20), 9));
    }

    @Test
    public void fieldInfoUpdateRequestIsApplied() throws Exception {
        String id = addAndConnect();
        // getDevice is private, so reflection is used to reach the Device and watch its field list
        // update flag.
        Method getDevice = DeviceManager.class.getDeclaredMethod("getDevice", String.class);
        getDevice.setAccessible(true);
        Device device = (Device) getDevice.invoke(sdk.service.deviceManager, id);
        // Waits for the flag to clear after connecting, so the request below starts from a
        // finished table load.
        assertTrue(waitFor(() -> !device.securityLevel.getUserFieldListUpdateRequired()));

        List<Throwable> results = new ArrayList<>();
        sdk.requestFieldInfoUpdate(id, results::add);

        assertNull(results.get(0));
        assertTrue(waitFor(() -> !device.securityLevel.getUserFieldListUpdateRequired()));
        assertEquals(10, sdk.getFieldInfo(id).size());
    }

    @Test
    public void volumeFollowsAChangeOfDecimals() {
        String id = addAndConnect();
        sdk.requestFieldData(id, request(id, "GROSSQTY"));
        await("onFieldDataRequestSuccess(" + id + ", GROSSQTY=1234.56 ");

        // Writing DECIMALS as 1 makes the same raw 123456 read as 12345.6. That value arrives as a
        // change event, with no new request needed.
        sdk.publishFieldData(id, sdk.fieldToolsFindField(id, "DECIMALS"), "1");

        await("onFieldWriteSuccess(" + id + ", DECIMALS");
        await("onFieldReadDataChanged(" + id + ", GROSSQTY=12345.6 ");
    }
}
