/*
 * Reads and writes an OpenID configuration keyed by its environment URL.
 */
package com.obvedex.identity.core;

public interface IdentityStorage {
    OpenIdConfig getConfig(String environmentUrl);
    void putConfig(String environmentUrl, OpenIdConfig openIdConfig);
}
