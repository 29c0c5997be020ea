/*
 * Describes one entry in a document listing, a file or a folder, as read by Gson: identifiers,
 * size, name, path, creation time, the nested creator and description objects, and an
 * external-storage flag. It parcels all of these, nesting the creator and description as
 * Parcelables, and converts the raw type string to DocumentType only when getType is called.
 * writeToParcel and the Parcel constructor share a fixed order that differs from the field
 * declarations.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDocumentDescription;
import com.fenvetor.android.model.WFMDocumentDetails;

public class WFMJsonDocumentDetails implements WFMDocumentDetails, Parcelable {

    @SerializedName("type")
    public String mType;
    @SerializedName("id")
    public String mId;
    /**
     * Boxed so that a document with no size key keeps null rather than 0.
     */
    @SerializedName("size")
    public Integer mSize;
    @SerializedName("description")
    public WFMJsonDocumentDescription mDescription;
    @SerializedName("name")
    public String mName;
    @SerializedName("createdAt")
    public String mCreatedAt;
    @SerializedName("createdBy")
    public WFMJsonDocumentCreatedBy mCreatedBy;
    @SerializedName("path")
    public String mPath;
    @SerializedName("isStoredExternally")
    public boolean mStoredExternally;

    @Override
    public String getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public WFMJsonDocumentCreatedBy getCreatedBy() {
        return mCreatedBy;
    }

    public WFMJsonDocumentDescription getDescriptionDetails() {
        return mDescription;
    }

    /**
     * Returns the same object as getDescriptionDetails, typed as the WFMDocumentDescription
     * interface.
     */
    public WFMDocumentDescription getDescription() {
        return getDescriptionDetails();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    public Integer getSize() {
        return mSize;
    }

    /**
     * Exactly folder or file maps to FOLDER or FILE; any other string throws
     * IllegalArgumentException, and a null type throws NullPointerException inside getTypeForId.
     */
    @Override
    public DocumentType getType() {
        return DocumentType.getTypeForId(mType);
    }

    public boolean isStoredExternally() {
        return mStoredExternally;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mType);
        dest.writeString(this.mId);
        // writeValue tags the value with its type, so a null size is written and read back as
        // null, which writeInt could not do.
        dest.writeValue(this.mSize);
        dest.writeParcelable(this.mDescription, flags);
        dest.writeString(this.mCreatedAt);
        dest.writeParcelable(this.mCreatedBy, flags);
        // The name is written after the creator and the path last; the constructor reads in this
        // same sequence, not in declaration order.
        dest.writeString(this.mName);
        dest.writeByte(this.mStoredExternally ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPath);
    }

    public enum DocumentType {
        FOLDER("folder"),
        FILE("file");

        public final String mId;

        DocumentType(String id) {
            this.mId = id;
        }

        public static DocumentType getTypeForId(String id) {
            if (id.equals(FOLDER.getId())) {
                return FOLDER;
            } else if (id.equals(FILE.getId())) {
                return FILE;
            } else {
                throw new IllegalArgumentException("Could not find DocumentType for id: " + id);
            }
        }

        public String getId() {
            return mId;
        }
    }

    public WFMJsonDocumentDetails() {
    }

    public WFMJsonDocumentDetails(Parcel parcel) {
        mType = parcel.readString();
        mId = parcel.readString();
        // readValue returns Object, hence the cast back to Integer; the class loader argument lets
        // it resolve the tagged value.
        mSize = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mDescription = parcel.readParcelable(WFMJsonDocumentDescription.class.getClassLoader());
        mCreatedAt = parcel.readString();
        mCreatedBy = parcel.readParcelable(WFMJsonDocumentCreatedBy.class.getClassLoader());
        mName = parcel.readString();
        mStoredExternally = parcel.readByte() != 0;
        mPath = parcel.readString();
    }

    public static final Creator<WFMJsonDocumentDetails> CREATOR = new Creator<WFMJsonDocumentDetails>() {
        @Override
        public WFMJsonDocumentDetails createFromParcel(Parcel parcel) {
            return new WFMJsonDocumentDetails(parcel);
        }

        @Override
        public WFMJsonDocumentDetails[] newArray(int i) {
            return new WFMJsonDocumentDetails[i];
        }
    };
}
