/*
 * Holds a note decoded from JSON and lets it be passed between Android components as a Parcelable.
 * The creator arrives as a nested object carrying only a name; it is kept as NoteCreator and
 * flattened by getCreatedBy into that name or null. Parcelling writes the fields in one fixed
 * order, including the nested creator, and the Parcel constructor reads them back in the same
 * order.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMNote;

public class WFMJsonNote implements WFMNote {

  /**
   * JSON shape of the createdBy object; only its name is kept, and it is parcelled as a single
   * string.
   */
  public static class NoteCreator implements Parcelable {

    @SerializedName("name")
    public String mName;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.mName);
    }

    public NoteCreator() {
    }

    public NoteCreator(Parcel in) {
      this.mName = in.readString();
    }

    public static final Parcelable.Creator<NoteCreator> CREATOR = new Parcelable
        .Creator<NoteCreator>() {
      @Override
      public NoteCreator createFromParcel(Parcel source) {
        return new NoteCreator(source);
      }

      @Override
      public NoteCreator[] newArray(int size) {
        return new NoteCreator[size];
      }
    };
  }

  /**
   * The key is commentsCount; the field is primitive, so an absent key yields 0.
   */
  @SerializedName("commentsCount")
  public int mCommentCount;
  @SerializedName("createdBy")
  public NoteCreator mCreatedBy;
  @SerializedName("createdOn")
  public String mCreatedOn;
  @SerializedName("folder")
  public String mFolder;
  @SerializedName("id")
  public long mId;
  @SerializedName("isPublic")
  public boolean mIsPublic;
  @SerializedName("text")
  public String mText;
  @SerializedName("title")
  public String mTitle;
  @SerializedName("version")
  public String mVersion;

  @Override
  public int getCommentCount() {
    return mCommentCount;
  }

  @Override
  public String getCreatedBy() {
    // Returns null both when the creator object is absent and when it has no name.
    return mCreatedBy != null ? mCreatedBy.mName : null;
  }

  @Override
  public String getCreatedOn() {
    return mCreatedOn;
  }

  public String getFolder() {
    return mFolder;
  }

  @Override
  public long getId() {
    return mId;
  }

  public boolean isPublic() {
    return mIsPublic;
  }

  @Override
  public String getText() {
    return mText;
  }

  @Override
  public String getTitle() {
    return mTitle;
  }

  public String getVersion() {
    return mVersion;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, version, title, count, public flag, created-on, creator, text, folder; the
    // Parcel constructor must mirror it exactly, or later fields receive wrong values.
    dest.writeLong(this.mId);
    dest.writeString(this.mVersion);
    dest.writeString(this.mTitle);
    dest.writeInt(this.mCommentCount);
    // The public flag is sent as a byte, 1 or 0, and read back as true for any non-zero byte.
    dest.writeByte(this.mIsPublic ? (byte) 1 : (byte) 0);
    dest.writeString(this.mCreatedOn);
    // A null creator is allowed here and comes back as null, which getCreatedBy then reports as
    // null.
    dest.writeParcelable(this.mCreatedBy, flags);
    dest.writeString(this.mText);
    dest.writeString(this.mFolder);
  }

  public WFMJsonNote() {
  }

  public WFMJsonNote(Parcel in) {
    this.mId = in.readLong();
    this.mVersion = in.readString();
    this.mTitle = in.readString();
    this.mCommentCount = in.readInt();
    this.mIsPublic = in.readByte() != 0;
    this.mCreatedOn = in.readString();
    // Uses NoteCreator's loader so that the class name stored by writeParcelable can be resolved.
    this.mCreatedBy = in.readParcelable(NoteCreator.class.getClassLoader());
    this.mText = in.readString();
    this.mFolder = in.readString();
  }

  /**
   * Android uses this to rebuild notes from a Parcel; newArray leaves every slot null.
   */
  public static final Parcelable.Creator<WFMJsonNote> CREATOR = new Parcelable
      .Creator<WFMJsonNote>() {
    @Override
    public WFMJsonNote createFromParcel(Parcel source) {
      return new WFMJsonNote(source);
    }

    @Override
    public WFMJsonNote[] newArray(int size) {
      return new WFMJsonNote[size];
    }
  };
}
