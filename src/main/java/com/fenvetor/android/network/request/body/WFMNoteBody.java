/*
 * Builds the body for adding a note to a job by copying the title, text, folder and public flag
 * from the Params into Data under "data".
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMAddJobNoteRequest;

public class WFMNoteBody {

    @SerializedName("data")
    public final Data mData;

    public WFMNoteBody(WFMAddJobNoteRequest.Params params) {
        mData = new Data(params.getNoteTitle(), params.getNoteText(), params.getNoteFolder(), params.isPublic());
    }

    public static class Data {
        @SerializedName("title")
        public final String mTitle;

        @SerializedName("text")
        public final String mText;

        @SerializedName("folder")
        public final String mFolder;

        /**
         * isPublic is a primitive boolean and cannot be null, while title, text and folder are
         * stored as given and may be null.
         */
        @SerializedName("isPublic")
        public final boolean mIsPublic;

        private Data(String title, String text, String folder, boolean isPublic) {
            mTitle = title;
            mText = text;
            mFolder = folder;
            mIsPublic = isPublic;
        }
    }
}
