/*
 * Holds the account, job, note and comment text needed to add a comment to a job note, all fixed
 * at construction and read through getters.
 */
package com.fenvetor.android.network.request;

public abstract class WFMAddJobNoteCommentRequest {

	public static class Params {
		public final long mNoteId;

		public final long mJobId;

		public final String mAccountUid;

		public final String mCommentText;

		/**
		 * Arguments come account, job, note, text, while the fields are declared note-first; job
		 * and note ids are both plain longs, so swapping them compiles.
		 */
		public Params(String accountUid,
					  long jobId,
					  long noteId,
					  String commentText) {
			mAccountUid = accountUid;
			mJobId = jobId;
			mNoteId = noteId;
			mCommentText = commentText;
		}

		public String getAccountUid() {
			return mAccountUid;
		}

		public String getCommentText() {
			return mCommentText;
		}

		public long getJobId() {
			return mJobId;
		}

		public long getNoteId() {
			return mNoteId;
		}
	}
}
