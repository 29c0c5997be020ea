/*
 * Builds the body for submitting a time entry, placing the entry itself under "data" and optional
 * metadata under "metadata". The state from Params decides which metadata field carries the time
 * entry id.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMSubmitTimeEntryRequest;

public class WFMSubmitTimeBody {

    @SerializedName("data")
    public WFMTimeEntryBody mData;

    @SerializedName("metadata")
    public WFMMetaData mMetaData;

    public WFMSubmitTimeBody(WFMSubmitTimeEntryRequest.Params params) {
        mData = new WFMTimeEntryBody(params.getTimeEntryData());

        // When state is null, no metadata is built and mMetaData stays null.
        Integer state = params.getState();
        if (state != null) {
            long id = params.getTimeEntryId();
            // state 0: created from a stopwatch, state 1: created from a draft
            if (state == 0) {
                mMetaData = new WFMMetaData(null, id);
            } else if (state == 1) {
                mMetaData = new WFMMetaData(id, null);
            } else {
                // Any state other than 0 or 1 throws, so state 2, for example, fails with
                // "Unhandled state: 2, id: " followed by the id.
                throw new IllegalStateException("Unhandled state: "  + state +", id: " + id);
            }
        }
    }

    public static class WFMMetaData {
        @SerializedName("createFromDraft")
        public Long mDraftId;

        @SerializedName("createFromStopwatch")
        public Long mStopWatchId;

        /**
         * The outer constructor sets exactly one of the two ids and leaves the other null.
         */
        private WFMMetaData(Long draftId, Long stopWatchId) {
            mDraftId = draftId;
            mStopWatchId = stopWatchId;
        }

    }
}
