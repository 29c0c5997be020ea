package com.obvedex.identity

import android.app.Activity
import android.app.Application

/**
 * A lock strategy with a timeout.
 *
 * Will prompt the user if their application has been in the background for a set amount of time.
 *
 * @param application The local application that will be watched by the strategy
 * @param timeoutMs The amount of time in milliseconds that the app needs to be in the background for before prompting the user
 */
open class TimeoutLockStrategy(
    application: Application,
    timeoutMs: Long,
) : LockStrategy {
    /**
     * Registered in init on construction, so every new strategy instance adds one more lifecycle
     * listener.
     */
    val timeoutLockWatcher = TimeoutLockWatcher(timeoutMs)

    init {
        application.registerActivityLifecycleCallbacks(timeoutLockWatcher)
    }

    override fun shouldLock(activity: Activity): Boolean {
        // Null here also covers the signed-out case, because the repository returns null without a
        // token.
        if (IdentityIntegration.repository.getLockMethod() == null) {
            // No user is signed in or no lock method has been set.
            return false
        }
        if (activity is IdentityUnlockedActivity) {
            // we don't want to do any locking work when we're showing a separate activity
            return false
        }
        // Reflects the most recent resume seen by the watcher.
        return timeoutLockWatcher.timedOutInBackground
    }
}
