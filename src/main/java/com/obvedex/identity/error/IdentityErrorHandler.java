/*
 * Callback given the current activity together with an unrecoverable identity error.
 */
package com.obvedex.identity.error;

import android.app.Activity;

public interface IdentityErrorHandler {
    void onUnrecoverableError(Activity activity, IdentityUnrecoverableError identityUnrecoverableError);
}
