/*
 * Records, per enum code, the latest pair of new and old Boolean values together with the time
 * they were set. Entries are keyed by the code's ordinal in a SparseArray, so codes from different
 * enum classes with the same ordinal share one slot. Setting a state does not refresh the
 * inherited last-updated stamp.
 */
package com.elveria.lcr.iq.sdk.service;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HistoryBooleanTypes extends HistoryBase {
    private final SparseArray<DeviceHistoryBooleanNewOldState> storedValues;

    public HistoryBooleanTypes() {
        storedValues = new SparseArray();
    }

    public void setState(@NonNull Enum code, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        DeviceHistoryBooleanNewOldState st;
        // Reuses the existing entry for this ordinal, if there is one, and overwrites both values
        // and its timestamp; null values are stored as given.
        st = storedValues.get(code.ordinal());
        if (st == null) {
            st = new DeviceHistoryBooleanNewOldState();
        }
        st.setNewState(newValue);
        st.setOldState(oldValue);
        st.setTimeStamp(super.makeTimeStamp());
        storedValues.put(code.ordinal(), st);
    }

    @NonNull
    public Boolean isCodeExist(@Nullable Enum code) {
        if (code == null) return false;
        // indexOfKey returns a negative number for an absent key, so only stored ordinals count.
        return storedValues.indexOfKey(code.ordinal()) >= 0;
    }

    @Nullable
    public DeviceHistoryBooleanNewOldState getState(@NonNull Integer code) {
        // Takes the raw ordinal rather than the enum and returns null for an unknown key.
        return storedValues.get(code);
    }

    @Nullable
    Boolean getNewValue(@NonNull Enum code) {
        return storedValues.get(code.ordinal()).getNewState();
    }

    @Nullable
    Boolean getOldValue(@NonNull Enum code) {
        return storedValues.get(code.ordinal()).getOldState();
    }

    private class DeviceHistoryBooleanNewOldState {
        @Nullable
        private Boolean newState;
        @Nullable
        private Boolean oldState;
        @Nullable
        private String timeStamp;

        DeviceHistoryBooleanNewOldState() {
            this(null, null);
        }

        DeviceHistoryBooleanNewOldState(@Nullable Boolean newState, @Nullable Boolean oldState) {
            this.newState = newState;
            this.oldState = oldState;
        }

        @Nullable
        public Boolean getNewState() {
            return newState;
        }

        public void setNewState(@Nullable Boolean newState) {
            this.newState = newState;
        }

        @Nullable
        public Boolean getOldState() {
            return oldState;
        }

        public void setOldState(@Nullable Boolean oldState) {
            this.oldState = oldState;
        }

        @Nullable
        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(@Nullable String timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
