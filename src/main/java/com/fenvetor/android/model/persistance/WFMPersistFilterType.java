package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMJobFilterType;

/**
 * Disk-persisted job filter type selection of a job filter
 */
public class WFMPersistFilterType implements WFMJobFilterType {

    /**
     * The code of the selected job filter type
     */
    @SerializedName("type")
    public String type;

    /**
     * The display name of the selected job filter type
     */
    @SerializedName("name")
    public String name;

    /**
     * Stores both values as given, without checks, so null passes through; the public fields can
     * still be changed after the object is built.
     */
    public WFMPersistFilterType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }
}
