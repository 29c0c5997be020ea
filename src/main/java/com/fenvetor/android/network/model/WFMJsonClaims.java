package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMClaims;

/**
 * Claims of the user for an account; a missing object means the claim is not allocated.
 */
public class WFMJsonClaims implements WFMClaims {

    /**
     * Null when the JSON has no mobile object, which means the claim is not allocated; the same
     * applies to the timer.
     */
    @SerializedName("mobile")
    public WFMJsonMobile mMobile;
    @SerializedName("timer")
    public WFMJsonTimer mTimer;

    @Override
    public WFMJsonMobile getMobile() {
        return mMobile;
    }

    @Override
    public WFMJsonTimer getTimer() {
        return mTimer;
    }
}
