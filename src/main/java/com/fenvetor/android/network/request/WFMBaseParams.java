/*
 * Base for request parameter objects, holding an account uid and a refresh flag and defining value
 * equality on both. Constructors without an account uid read it from the application component's
 * account provider. Every construction also checks by reflection that the concrete class itself
 * declares equals and hashCode, so a subclass that only inherits them fails as soon as it is
 * instantiated.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.core.WFMApplication;

import java.util.Objects;

public class WFMBaseParams {

    public final String mAccountUid;

    public WFMBaseParams() {
        this(WFMApplication.getAppComponent().accountProvider().getAccountUid(), false);
    }

    public WFMBaseParams(boolean refresh) {
        this(WFMApplication.getAppComponent().accountProvider().getAccountUid(), refresh);
    }

    public WFMBaseParams(String accountUid) {
        this(accountUid, false);
    }

    public WFMBaseParams(String accountUid, boolean refresh) {
        mAccountUid = accountUid;
        mRefresh = refresh;

        try {
            // check methods upon object creation
            if (WFMBaseParams.this.getClass().getMethod("equals", Object.class).getDeclaringClass() != getClass()) {
                throw new IllegalStateException("Subclass " + getClass().getName() + " of " + WFMBaseParams.class.getSimpleName() + " does not implement .equals() method");
            }

            if (WFMBaseParams.this.getClass().getMethod("hashCode").getDeclaringClass() != getClass()) {
                throw new IllegalStateException("Subclass " + getClass().getName() + " of " + WFMBaseParams.class.getSimpleName() + " does not implement .hashCode() method");
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Subclass " + getClass().getName() + " of " + WFMBaseParams.class.getSimpleName() + " does not implement .equals() or .hashCode() methods");
        }
    }

    public boolean mRefresh;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass() rather than using instanceof keeps instances of different
        // subclasses unequal even when account and flag match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WFMBaseParams that = (WFMBaseParams) o;

        return mRefresh == that.mRefresh && Objects.equals(mAccountUid, that.mAccountUid);
    }

    public String getAccountUid() {
        return mAccountUid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAccountUid, mRefresh);
    }

    public boolean isRefresh() {
        return mRefresh;
    }
}
