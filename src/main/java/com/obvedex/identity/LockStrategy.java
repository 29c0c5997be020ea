/*
 * Decides, for a given activity, whether the lock should be applied.
 */
package com.obvedex.identity;

import android.app.Activity;

public interface LockStrategy {
    boolean shouldLock(Activity activity);
}
