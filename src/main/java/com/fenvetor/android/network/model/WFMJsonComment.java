package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMComment;

/**
 * Comment on a job note; like the note, its author is a nested object reduced to its name.
 */
public class WFMJsonComment implements WFMComment {

    @SerializedName("id")
    public long mId;
    @SerializedName("text")
    public String mText;
    @SerializedName("createdAt")
    public String mCreatedAt;
    /**
     * Reuses the note's creator type, since only the author's name is read.
     */
    @SerializedName("createdBy")
    public WFMJsonNote.NoteCreator mCreatedBy;

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public String getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public String getCreatedBy() {
        // A comment without createdBy gives a null author rather than failing.
        return mCreatedBy == null ? null : mCreatedBy.mName;
    }
}
