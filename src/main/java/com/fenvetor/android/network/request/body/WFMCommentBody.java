/*
 * Wraps a comment's text from the request Params into a Data object, serialized under "data" with
 * a single "text" field.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMAddJobNoteCommentRequest;

public class WFMCommentBody {

    @SerializedName("data")
    public final Data mData;

    public WFMCommentBody(WFMAddJobNoteCommentRequest.Params params) {
        mData = new Data(params.getCommentText());
    }

    public static class Data {
        @SerializedName("text")
        public final String mText;

        /**
         * Private, so Data can only be built through the outer constructor.
         */
        private Data(String text){
            mText = text;
        }
    }
}
