package com.fenvetor.android.network.request;

/**
 * Pairs the parameters of a time entry request with the account it is made for.
 */
public abstract class WFMTimeEntryNetworkRequest {

    /**
     * T holds the params of one request; the account uid is kept beside them, not inside.
     */
    public static class Params<T> {
        public final String mAccountUid;
        public final T mParams;

        public Params(String accountUid, T params) {
            mAccountUid = accountUid;
            mParams = params;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public T getParams() {
            return mParams;
        }
    }
}
