package com.fenvetor.android.network.request;

import java.util.Objects;

/**
 * Base for the parameters of paged list requests: the maxId snapshot, the page size and the page
 * index ("since") sent as query parameters; null values are left out of the query.
 */
public class WFMPagedParams extends WFMBaseParams {

    public final String mMaxId;
    public final Integer mPerPage;
    public final Integer mSince;

    public WFMPagedParams(String accountUid, String maxId, Integer perPage, Integer since, boolean refresh) {
        super(accountUid, refresh);
        mMaxId = maxId;
        mPerPage = perPage;
        mSince = since;
    }

    public WFMPagedParams(String accountUid, String maxId, Integer perPage, Integer since) {
        // Defaults refresh to false, so a cached page may answer.
        this(accountUid, maxId, perPage, since, false);
    }

    public WFMPagedParams(String accountUid, Integer since, boolean refresh) {
        // Leaves maxId and page size null, so they are left out of the query.
        this(accountUid, null, null, since, refresh);
    }

    public String getMaxId() {
        return mMaxId;
    }

    public Integer getPerPage() {
        return mPerPage;
    }

    public Integer getSince() {
        return mSince;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WFMPagedParams params = (WFMPagedParams) o;
        // All three paging values count, with nulls equal to each other, so since 2 and since 3
        // are separate requests.
        return Objects.equals(mMaxId, params.mMaxId) && Objects.equals(mPerPage, params.mPerPage)
                && Objects.equals(mSince, params.mSince);
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the same fields equals compares.
        return 31 * super.hashCode() + Objects.hash(mMaxId, mPerPage, mSince);
    }
}
