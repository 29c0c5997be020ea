/*
 * Wraps a JSON time entry with an extra integer state. Every time-entry getter except getState
 * delegates to the wrapped entry. The pair is Parcelable so it can pass between Android
 * components. Writing and reading a parcel must keep the same order: the entry first, then the
 * state.
 */
package com.fenvetor.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetor.android.model.WFMActivity;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.network.model.WFMJsonTimeEntry;
import com.fenvetor.android.network.request.response.WFMCacheableResponse;

public class WFMStatefulTimeEntry extends WFMCacheableResponse implements WFMTimeEntry {

    public WFMJsonTimeEntry jsonEntry;
    public int state;

    public WFMStatefulTimeEntry(WFMJsonTimeEntry jsonEntry, int state) {
        this.jsonEntry = jsonEntry;
        this.state = state;
    }

    @Override
    public Boolean isActive() {
        // isActive and getActive both return the wrapped entry's active flag. A null jsonEntry
        // makes every delegating getter throw NullPointerException.
        return jsonEntry.getActive();
    }

    @Override
    public Boolean getActive() {
        return jsonEntry.getActive();
    }

    @Override
    public WFMActivity getActivity() {
        return jsonEntry.getActivity();
    }

    @Override
    public Boolean getBillable() {
        return jsonEntry.getBillable();
    }

    @Override
    public Long getId() {
        return jsonEntry.getId();
    }

    @Override
    public String getNotes() {
        return jsonEntry.getNotes();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public WFMTime getTime() {
        return jsonEntry.getTime();
    }

    @Override
    public String getVersion() {
        return jsonEntry.getVersion();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(jsonEntry, flags);
        dest.writeInt(state);
    }

    public WFMStatefulTimeEntry(Parcel in) {
        // The entry's class loader is passed so the nested Parcelable can be re-created when the
        // parcel is read.
        jsonEntry = in.readParcelable(WFMJsonTimeEntry.class.getClassLoader());
        state = in.readInt();
    }

    public static final Parcelable.Creator<WFMStatefulTimeEntry> CREATOR = new Parcelable.Creator<WFMStatefulTimeEntry>() {
        @Override
        public WFMStatefulTimeEntry createFromParcel(Parcel source) {
            return new WFMStatefulTimeEntry(source);
        }

        @Override
        public WFMStatefulTimeEntry[] newArray(int size) {
            return new WFMStatefulTimeEntry[size];
        }
    };
}
