/*
 * Holds an account's details, claims and settings as three independently set parts. Each getter
 * throws IllegalStateException instead of returning null, so callers must set a part before
 * reading it.
 */
package com.fenvetor.android.app.model;

import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.model.WFMClaims;
import com.fenvetor.android.model.WFMSettings;

public class WFMAccountData {
    public WFMAccount account;
    public WFMClaims claims;
    public WFMSettings settings;

    public WFMAccount getAccount() {
        // Fails fast when the account is unset; claims and settings follow the same rule. Reading
        // the public field directly skips this check.
        if (account == null) {
            throw new IllegalStateException("Accessing null account details");
        }
        return account;
    }

    public WFMClaims getClaims() {
        if (claims == null) {
            throw new IllegalStateException("Accessing null account claims");
        }
        return claims;
    }

    public WFMSettings getSettings() {
        if (settings == null) {
            throw new IllegalStateException("Accessing null account settings");
        }
        return settings;
    }

    public void setAccount(WFMAccount account) {
        this.account = account;
    }

    public void setClaims(WFMClaims claims) {
        this.claims = claims;
    }

    public void setSettings(WFMSettings settings) {
        this.settings = settings;
    }
}
