/*
 * Holds a device version as a major and minor number that are never null after construction, and
 * prints it as "major.minor", or "(unknown)" when both are zero.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LcrDeviceVersion {
    private Integer major;
    private Integer minor;

    public LcrDeviceVersion(){
        this(0, 0);
    }

    public LcrDeviceVersion(Integer major, Integer minor){
        this.major = major;
        this.minor = minor;

        if (this.major == null) this.major = 0;
        if (this.minor == null) this.minor = 0;
    }

    @NonNull
    public Integer getMajor() {
        return major;
    }

    @NonNull
    public Integer getMinor() {
        return minor;
    }

    private void setBoth(Integer major, Integer minor){
        if (major != null) this.major = major;
        if (minor != null) this.minor = minor;
    }

    /**
     * Unpacks one integer: the low byte becomes major and the next byte minor, so 0x0203 gives
     * major 3 and minor 2. A null argument leaves both parts unchanged.
     */
    public void setBoth(Integer version){
        if (version != null)
            setBoth(version & 0xFF, version >> 8 & 0xFF);
    }

    @Override
    public String toString(){
        if(getMajor() == 0 && getMinor() == 0) return "(unknown)";

        return String.format(Locale.getDefault(), "%d.%d", this.getMajor(), this.getMinor());
    }
}
