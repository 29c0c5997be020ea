/*
 * Builds paged requests for an account's staff list and types the paged response. The Builder
 * requires only the account uid: max id, page size and since stay null unless set, and refresh
 * defaults to false. Params hands everything to WFMPagedParams, and Response fixes the paged item
 * type to WFMJsonStaff.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonStaff;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public abstract class WFMGetAccountStaffRequest {

    public static class Builder {

        public String mAccountUid;

        public String mMaxId;

        public Integer mPerPage;

        public boolean mRefresh;

        public Integer mSince;

        /**
         * Throws IllegalArgumentException only for a null account uid; every other value passes
         * through unchecked.
         */
        public Params build() {
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            }

            return new Params(mAccountUid,
                    mMaxId,
                    mPerPage,
                    mSince,
                    mRefresh);
        }

        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        public Builder setMaxId(String maxId) {
            mMaxId = maxId;
            return this;
        }

        public Builder setPerPage(Integer perPage) {
            mPerPage = perPage;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            mRefresh = refresh;
            return this;
        }

        public Builder setSince(Integer since) {
            mSince = since;
            return this;
        }
    }

    public static class Params extends WFMPagedParams {

        public Params(String accountUid,
                      String maxId,
                      Integer perPage,
                      Integer since,
                      boolean refresh) {
            super(accountUid, maxId, perPage, since, refresh);
        }

        /**
         * Only delegates; overriding makes this class the declaring class of equals and hashCode,
         * which is what a declaring-class check such as the one in WFMBaseParams looks for.
         */
        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonStaff> {

        public Response(WFMPagedResponse.Body<WFMJsonStaff> body,
                        int statusCode,
                        boolean isSuccess) {
            super(body, statusCode, isSuccess);
        }

        /**
         * Non-static inner class with no members of its own; it only names the body type for this
         * response.
         */
        public class Body extends WFMPagedResponse.Body<WFMJsonStaff> {
        }
    }
}
