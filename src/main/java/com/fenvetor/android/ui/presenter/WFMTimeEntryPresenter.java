/*
 * Wraps a WFMTimeEntry to add selected and editable flags for the UI, while every WFMTimeEntry
 * method here delegates to the wrapped entry. Because writeParcelable accepts it, the wrapped
 * entry is itself Parcelable, and parceling this presenter writes only that entry. Rebuilding from
 * a parcel restores the entry but not the flags, which come back false.
 */
package com.fenvetor.android.ui.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetor.android.model.WFMActivity;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.model.WFMTimeEntry;

public class WFMTimeEntryPresenter
    implements Parcelable, WFMTimeEntry {

    /**
     * Parcel and Bundle code use this creator to rebuild presenters, either singly through the
     * Parcel constructor or as typed arrays.
     */
    public static final Creator<WFMTimeEntryPresenter> CREATOR
        = new Creator<WFMTimeEntryPresenter>() {
        @Override
        public WFMTimeEntryPresenter createFromParcel(Parcel in) {
            return new WFMTimeEntryPresenter(in);
        }

        @Override
        public WFMTimeEntryPresenter[] newArray(int size) {
            return new WFMTimeEntryPresenter[size];
        }
    };

    public WFMTimeEntry entry;
    public boolean selected;
    public boolean editable;

    public WFMTimeEntryPresenter(WFMTimeEntry entry) {
        this(entry, false, false);
    }

    public WFMTimeEntryPresenter(WFMTimeEntry entry, boolean selected, boolean editable) {
        this.entry = entry;
        this.selected = selected;
        this.editable = editable;
    }

    public WFMTimeEntryPresenter(Parcel in) {
        // The class loader lets readParcelable find the concrete entry class that writeToParcel
        // wrote. This single read must stay in step with that single write.
        entry = (WFMTimeEntry) in.readParcelable(WFMTimeEntry.class.getClassLoader());
        // Only selected is reset here; editable is left at its field default of false.
        selected = false;
    }

    @Override
    public Boolean isActive() {
        return entry.isActive();
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public Boolean getActive() {
        return entry.getActive();
    }

    @Override
    public WFMActivity getActivity() {
        return entry.getActivity();
    }

    @Override
    public Boolean getBillable() {
        return entry.getBillable();
    }

    @Override
    public Long getId() {
        return entry.getId();
    }

    @Override
    public boolean getLoadedFromCache() {
        return entry.getLoadedFromCache();
    }

    @Override
    public String getNotes() {
        return entry.getNotes();
    }

    @Override
    public int getState() {
        return entry.getState();
    }

    @Override
    public WFMTime getTime() {
        return entry.getTime();
    }

    @Override
    public String getVersion() {
        return entry.getVersion();
    }

    @Override
    public void setLoadedFromCache(boolean loadedFromCache) {
        // Writes through, so the change lands on the wrapped entry itself.
        entry.setLoadedFromCache(loadedFromCache);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(entry, flags);
    }
}
