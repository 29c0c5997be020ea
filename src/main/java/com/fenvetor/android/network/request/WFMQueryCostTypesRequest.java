/*
 * Builder collects the account, the search text and a refresh flag through chained setters, and
 * build() turns them into Params. Params hands the account and refresh flag to the paged base with
 * null as its second argument, and keeps the search text itself. Response wraps a paged body of
 * cost items together with the nextSince value and the hasNext flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

import java.util.Objects;

/**
 * Holds the builder, params and response type for searching the cost types of an account by a
 * part of their description.
 */
public abstract class WFMQueryCostTypesRequest {

    public static class Builder {
        public String mAccountUid;
        public String mContains;
        public boolean mRefresh;

        public Params build() {
            // Only the account is checked: a null search text passes through as is, and refresh
            // stays false unless set.
            if (null == mAccountUid)
                throw new IllegalArgumentException("AccountId cannot be null");
            return new Params(mAccountUid, mContains, mRefresh);
        }

        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        public Builder setContains(String contains) {
            mContains = contains;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            mRefresh = refresh;
            return this;
        }
    }

    public static class Params extends WFMPagedParams {
        public final String mContains;

        public Params(String accountUid, String contains, boolean refresh) {
            super(accountUid, null, refresh);
            mContains = contains;
        }

        public String getContains() {
            return mContains;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // The base fields are compared first by the parent's equals, then the search text
            // null-safely, so two null texts count as equal.
            if (!super.equals(o)) return false;
            return Objects.equals(mContains, ((Params) o).mContains);
        }

        @Override
        public int hashCode() {
            // Folds the text hash onto the base hash with the usual 31 multiplier, matching
            // equals; a null text adds 0.
            return 31 * super.hashCode() + Objects.hashCode(mContains);
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonCost> {

        public Response(WFMPagedResponse.Body<WFMJsonCost> body, int nextSince, boolean hasNext) {
            super(body, nextSince, hasNext);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonCost> {
        }
    }
}
