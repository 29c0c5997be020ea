package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMClaims;
import com.fenvetor.android.model.WFMMobile;
import com.fenvetor.android.model.WFMTimer;

/**
 * Disk-persisted copy of a {@link WFMClaims}
 */
@SuppressWarnings("unused")
public class WFMPersistClaim implements WFMClaims {

    /**
     * The maximum allocated claims for a user used by the mobile app. If the object is not present,
     * the claim is not allocated.
     */
    @SerializedName("mobile")
    public WFMPersistMobile mobile;

    /**
     * The maximum allocated claims for a user used by the timer service. If the object is not
     * present, this claim is not allocated.
     */
    @SerializedName("timer")
    public WFMPersistTimer timer;

    /**
     * Instantiates a new instance of {@link WFMPersistClaim}
     *
     * @param claims {@link WFMClaims}
     */
    public WFMPersistClaim(WFMClaims claims) {
        // Either claim may be absent; a null source stays null so readers can tell an unallocated
        // claim from an allocated one.
        final WFMTimer claimTimer = claims.getTimer();
        if (claimTimer != null) {
            this.timer = new WFMPersistTimer(claimTimer);
        } else {
            this.timer = null;
        }

        // The mobile claim is checked on its own; having a timer claim does not imply having a
        // mobile one.
        final WFMMobile claimMobile = claims.getMobile();
        if (claimMobile != null) {
            this.mobile = new WFMPersistMobile(claimMobile);
        } else {
            this.mobile = null;
        }
    }

    /**
     * Returns the maximum allocated claims for a user used by the mobile app. If the object is
     * {@code null}, the claim is not allocated.
     *
     * @return mobile claims
     */
    @Override
    public WFMPersistMobile getMobile() {
        // Callers must check for null before reading permissions from the result.
        return mobile;
    }

    /**
     * Returns the maximum allocated claims for a user used by the timer service. If the object is
     * {@code null}, this claim is not allocated.
     *
     * @return timer claims
     */
    @Override
    public WFMPersistTimer getTimer() {
        return timer;
    }
}
