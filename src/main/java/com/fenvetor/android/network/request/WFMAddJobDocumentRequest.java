/*
 * Gathers what is needed to add a document to a job: account uid, a positive job id, a path, a
 * file name and the file's bytes. Builder.build() checks all five, throws IllegalArgumentException
 * for the first one that is missing or empty, then hands them to Params. Params exposes them
 * through getters, and Response has no members.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.util.WFMTextUtils;

public abstract class WFMAddJobDocumentRequest {
    public static class Builder {
        public String mAccountUid;
        public long mJobId;
        public String mFilename;
        public String mPath;
        public byte[] mFileBytes;

        public WFMAddJobDocumentRequest.Params build() {
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            }
            // Zero and negative ids are both rejected with the same message.
            if (mJobId <= 0) {
                throw new IllegalArgumentException("JobId cannot be 0");
            }
            // The path only has to be non-null, while the file name goes through
            // WFMTextUtils.isNullOrEmpty instead.
            if (mPath == null) {
                throw new IllegalArgumentException("Path must be set");
            }
            if (WFMTextUtils.isNullOrEmpty(mFilename)) {
                throw new IllegalArgumentException("Filename cannot be empty");
            }
            // Rejects both a null array and a zero-length array; a single byte is enough to pass.
            if (mFileBytes == null || mFileBytes.length == 0) {
                throw new IllegalArgumentException("File bytes cannot be empty");
            }
            // Path is passed before filename, matching the Params constructor rather than the
            // builder's field order.
            return new WFMAddJobDocumentRequest.Params(mAccountUid, mJobId, mPath, mFilename, mFileBytes);
        }

        public WFMAddJobDocumentRequest.Builder setAccountUid(final String accountUid) {
            mAccountUid = accountUid;

            return this;
        }

        public WFMAddJobDocumentRequest.Builder setFileBytes(final byte[] fileBytes) {
            mFileBytes = fileBytes;

            return this;
        }

        public WFMAddJobDocumentRequest.Builder setFilename(final String filename) {
            mFilename = filename;

            return this;
        }

        public WFMAddJobDocumentRequest.Builder setJobId(final long jobId) {
            mJobId = jobId;

            return this;
        }

        public WFMAddJobDocumentRequest.Builder setPath(final String path) {
            mPath = path;

            return this;
        }
    }

    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        public final String mFilename;
        public final String mPath;
        /**
         * Not final, and it holds the caller's array reference. Writes to that array after build()
         * change what Params carries, and getFileBytes returns the same array.
         */
        public byte[] mFileBytes;

        /**
         * The public constructor runs none of the builder's checks, so a Params made directly can
         * hold null or empty values.
         */
        public Params(
            final String accountUid,
            final long jobId,
            final String path,
            final String filename,
            final byte[] fileBytes) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mPath = path;
            mFilename = filename;
            mFileBytes = fileBytes;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public byte[] getFileBytes() {
            return mFileBytes;
        }

        public String getFilename() {
            return mFilename;
        }

        public long getJobId() {
            return mJobId;
        }

        public String getPath() {
            return mPath;
        }
    }

    /**
     * Empty type with no fields or methods.
     */
    public static class Response {
    }
}
