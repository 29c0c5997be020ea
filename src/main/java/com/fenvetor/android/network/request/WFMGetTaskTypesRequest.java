/*
 * Groups the builder, params and paged response type for the task types of an account. The builder
 * checks the account uid and builds params for a first request. It sets no maxId, no page size, no
 * since and no refresh; WFMCacheablePagedEndpoint treats a null since as page 1.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonTaskType;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

/**
 * Holds the builder, params and paged response type for listing the task types of an account.
 */
public abstract class WFMGetTaskTypesRequest {

    public static class Builder {
        public String mAccountUid;

        public Params build() {
            // The account uid is the only required value; without it build fails here, before any
            // request is made.
            if (null == mAccountUid)
                throw new IllegalArgumentException("AccountId cannot be null");
            return new Params(mAccountUid, null, null, null, false);
        }

        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }
    }

    public static class Params extends WFMPagedParams {

        public Params(String accountUid, String maxId, Integer perPage, Integer since, boolean refresh) {
            super(accountUid, maxId, perPage, since, refresh);
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonTaskType> {

        /**
         * nextSince is the page index to ask for next, and hasNext tells whether the server
         * announced another page; both are passed unchanged to WFMPagedResponse.
         */
        public Response(WFMPagedResponse.Body<WFMJsonTaskType> body, int nextSince, boolean hasNext) {
            super(body, nextSince, hasNext);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonTaskType> {
        }
    }
}
