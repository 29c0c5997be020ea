package com.obvedex.identity.core;

/**
 * OpenID configuration store, keyed by a string.
 */
public interface IdentityStorage {
    OpenIdConfig getConfig(String str);
    void putConfig(String str, OpenIdConfig openIdConfig);
}
