/*
 * Single-method callback that receives each IdentityEvent passed to it.
 */
package com.obvedex.identity.core.android;

public interface IdentityEventListener {
    void onEvent(IdentityEvent identityEvent);
}
