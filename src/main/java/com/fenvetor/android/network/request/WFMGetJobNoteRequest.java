/*
 * Pairs the inputs for fetching one note of a job with the reply shape. Gson fills the reply's
 * note and its first page of comments from the "note" and "comments" JSON keys. Params performs no
 * checks, so zero ids or a null account id pass through as given.
 */
package com.fenvetor.android.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.network.model.WFMJsonComment;
import com.fenvetor.android.network.model.WFMJsonNote;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public abstract class WFMGetJobNoteRequest {

	public static class Params {

		public final String mAccountUid;
		public final long mJobId;
		public final long mNoteId;
		/**
		 * Unlike the ids, this flag is not final and can be changed after construction.
		 */
		public boolean mRefresh;

		public Params(String accountUid, long jobId, long noteId, boolean refresh) {
			mAccountUid = accountUid;
			mJobId = jobId;
			mNoteId = noteId;
			mRefresh = refresh;
		}

		public String getAccountUid() {
			return mAccountUid;
		}

		public long getJobId() {
			return mJobId;
		}

		public long getNoteId() {
			return mNoteId;
		}

		public boolean isRefresh() {
			return mRefresh;
		}
	}

	public static class Response {

		@SerializedName("note")
		public WFMJsonNote mNote;
		@SerializedName("comments")
		public WFMPagedResponse.Body<WFMJsonComment> mComments;

		public WFMNote getNote() {
			return mNote;
		}

		public WFMPagedResponse.Body<WFMJsonComment> getComments() {
			return mComments;
		}
	}
}
