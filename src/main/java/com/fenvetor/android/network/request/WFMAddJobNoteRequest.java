/*
 * Carries the data for adding a note to a job. Account, job, title and visibility are fixed at
 * construction, while text and folder stay mutable; their setters return the same instance so they
 * can be chained after the constructor.
 */
package com.fenvetor.android.network.request;

public abstract class WFMAddJobNoteRequest {

	public static class Params {

		public final long mJobId;

		public final String mAccountUid;

		public final String mNoteTitle;

		public String mNoteText;

		public final boolean mIsPublic;

		/**
		 * No constructor sets the folder, so it stays null unless setNoteFolder is called.
		 */
		public String mNoteFolder;

		public Params(String accountUid,
					  long jobId,
					  String noteTitle,
					  String noteText,
					  boolean isPublic) {
			mAccountUid = accountUid;
			mJobId = jobId;
			mNoteTitle = noteTitle;
			mNoteText = noteText;
			mIsPublic = isPublic;
		}

		public String getAccountUid() {
			return mAccountUid;
		}

		public long getJobId() {
			return mJobId;
		}

		public String getNoteFolder() {
			return mNoteFolder;
		}

		public String getNoteText() {
			return mNoteText;
		}

		public String getNoteTitle() {
			return mNoteTitle;
		}

		public boolean isPublic() {
			return mIsPublic;
		}

		public Params setNoteFolder(String noteFolder) {
			mNoteFolder = noteFolder;
			return this;
		}

		/**
		 * Overwrites the text given to the constructor on this same object.
		 */
		public Params setNoteText(String noteText) {
			mNoteText = noteText;
			return this;
		}
	}

}
