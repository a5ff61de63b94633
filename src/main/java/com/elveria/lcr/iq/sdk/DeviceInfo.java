package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Describes one client device. Ids and SDK addresses come from static counters shared by every
 * instance in the process.
 */
@Keep
public class DeviceInfo implements Serializable {
    private String deviceId;
    private String name;
    private Integer sdkAddress; // client address, generated automatically, starts from 3 and next numbers can be assigned from user application
    private Integer deviceAddress; // current device address, if no address is given, 250 is used
    private Boolean allowChangeSDKAddress;

    private static final Boolean DEF_ALLOW_CHANGE_ADDRESS = true;
    private static final Integer DEF_DEVICE_ADDRESS = 250;
    private static final Integer SDK_DEV_START_ADDRESS = 3;
    private static final Integer SDK_DEV_MAX_ADDRESS = 249;
    private static final AtomicInteger devInfoUniqueNumber = new AtomicInteger(0);
    /**
     * Holds the last SDK address handed out, so the first generated address is 4, not 3.
     */
    private static final AtomicInteger devSDKDefAddress = new AtomicInteger(SDK_DEV_START_ADDRESS);

    public DeviceInfo() {
        this(getUniqueId());
    }

    public DeviceInfo(Integer sdkAddress) {
        this(getUniqueId(), sdkAddress);
    }

    public DeviceInfo(Integer sdkAddress, Integer deviceAddress) {
        this(getUniqueId(), null /*name*/, sdkAddress, deviceAddress, DEF_ALLOW_CHANGE_ADDRESS);
    }

    public DeviceInfo(String deviceId) {
        this(deviceId, generateSDKAddress());
    }

    public DeviceInfo(String deviceId, Integer sdkAddress) {
        this(deviceId, null /*name*/, sdkAddress, DEF_DEVICE_ADDRESS, DEF_ALLOW_CHANGE_ADDRESS);
    }

    public DeviceInfo(String deviceId, Integer sdkAddress, Integer deviceAddress) {
        this(deviceId, null /*name*/, sdkAddress, deviceAddress, DEF_ALLOW_CHANGE_ADDRESS);
    }

    /**
     * Each null argument falls back to a default: a generated SDK address, device address 250, a
     * "DEV:n" id, and address change allowed. The name stays null if not given.
     */
    public DeviceInfo(String deviceId, String name, Integer sdkAddress, Integer deviceAddress, Boolean changeSdkAddress) {

        if (sdkAddress == null) this.sdkAddress = generateSDKAddress();
        else this.sdkAddress = sdkAddress;

        if (name != null)
            this.name = name;

        if (deviceAddress == null) this.deviceAddress = DEF_DEVICE_ADDRESS;
        else this.deviceAddress = deviceAddress;

        // The given id is formatted with "%s" to build the stored string.
        if (deviceId == null) this.deviceId = getUniqueId();
        else this.deviceId = String.format(Locale.getDefault(), "%s", deviceId);

        if (changeSdkAddress != null)
            this.allowChangeSDKAddress = changeSdkAddress;
        else this.allowChangeSDKAddress = DEF_ALLOW_CHANGE_ADDRESS;
    }

// 1. required info

    /**
     * Device id setup from user application
     * @param deviceId user device identifier
     */

    public void setDeviceId(String deviceId) {

        // Null is ignored so the NonNull getter keeps its earlier value.
        if (deviceId != null)
            this.deviceId = deviceId;
    }

    /**
     * Set address from user application
     * @param addr user device address
     */

    public void setSdkAddress(Integer addr) {

        // Null is ignored so getSdkAddress keeps returning a value.
        if (addr != null)
            this.sdkAddress = addr;
    }

    /**
     * Set device address from user application
     * @param addr device address
     */

    public void setDeviceAddress(Integer addr) {

        if (addr != null)
            this.deviceAddress = addr;
    }

// 2. optional info

    /**
     * Method returns user device name
     * @return user device name
     */

    public String getName() {
        return name;
    }

    /**
     * Method allows to set user device name
     * @param name user device name
     */

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Device unique SDK address
     * @return current SDK client (device) address
     */

    @NonNull
    public Integer getSdkAddress() {
        return this.sdkAddress;
    }

    /**
     * Device identifier
     * @return user device identifier
     */

    @NonNull
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Device address, for LCR means client address,
     * for other devices is used, if no address then 250
     * @return device address
     */

    @NonNull
    public Integer getDeviceAddress() {
        return this.deviceAddress;
    }

    /**
     * Default device address
     * @return device default address
     */

    @NonNull
    public Integer getDefaultDeviceAddress() {
        return DEF_DEVICE_ADDRESS;
    }

    /**
     * Default sdk address
     * @return client (device) default sdk address
     */

    @NonNull
    public Integer getDefaultSDKAddress() {
        // Returns the last generated SDK address, not the start address.
        return devSDKDefAddress.get();
    }

    /**
     * Maximum available sdk address
     * @return Max client (device) address
     */

    @NonNull
    public Integer getMaxSDKAddress() {
        return SDK_DEV_MAX_ADDRESS;
    }

    /**
     * Minimum available sdk address
     * @return minimum address sdk start from or Min client address
     */

    @NonNull
    public Integer getMinSDKAddress() {
        return SDK_DEV_START_ADDRESS;
    }

// 3. service permission

    /**
     * Method allows or denies changing the SDK address
     * @param change if true than change allowed otherwise denied
     */

    public void setDefAllowChangeAddress(@NonNull Boolean change) {
        this.allowChangeSDKAddress = change;
    }

    @NonNull
    public Boolean getAllowChangeSDKAddress() {
        return this.allowChangeSDKAddress;
    }

    /**
     * Method generates a unique device identifier
     * @return identifier in the form "DEV:n"
     */

    private static String getUniqueId() {
        // The counter starts at 0 and increments before use, so ids run "DEV:1", "DEV:2" and so
        // on.
        return String.format(Locale.getDefault(), DEV_UNIQUE_FORMAT, devInfoUniqueNumber.addAndGet(1));
    }

    // Next sdk address, wraps back to the start address after the maximum
    private static synchronized Integer generateSDKAddress() {
        // Once the counter reaches 249 the next call resets it and returns 3. For example 248
        // yields 249, then 3, then 4, so addresses repeat after the wrap.
        if (devSDKDefAddress.get() >= SDK_DEV_MAX_ADDRESS) {
            devSDKDefAddress.set(SDK_DEV_START_ADDRESS);
            return SDK_DEV_START_ADDRESS;
        }
        else {
            return devSDKDefAddress.addAndGet(1);
        }
    }

    private static final String DEV_UNIQUE_FORMAT = "DEV:%d";
}
