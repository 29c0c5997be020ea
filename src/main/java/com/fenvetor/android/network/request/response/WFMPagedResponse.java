/*
 * Pairs a Gson-parsed page body (items, maxId, next) with paging state supplied by the caller:
 * whether another page exists and the value to request it with. getItems delegates to the body, so
 * the body must be set before it is called.
 */
package com.fenvetor.android.network.request.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a paged response from the server.
 */
public abstract class WFMPagedResponse<T> {

    public static class Body<T> {

        @SerializedName("maxId")
        public Integer mMaxId;

        @SerializedName("items")
        public List<T> mItems;

        @SerializedName("next")
        public String mNext;

        public List<T> getItems() {
            return mItems;
        }

        public Integer getMaxId() {
            return mMaxId;
        }

        public String getNext() {
            return mNext;
        }

    }

    public Body<T> mResponseBody;

    public final boolean mHasNext;
    /**
     * Set only by the constructor; nothing here derives it from the body's maxId or next link.
     */
    public final int mNextSince;

    public WFMPagedResponse(Body<T> body, int mNextSince, boolean mHasNext) {
        this.mResponseBody = body;
        this.mNextSince = mNextSince;
        this.mHasNext = mHasNext;
    }

    public List<T> getItems() {
        return mResponseBody.getItems();
    }

    public int getNextSince() {
        return mNextSince;
    }

    public Body getResponseBody() {
        return mResponseBody;
    }

    public boolean hasNext() {
        return mHasNext;
    }
}
