package com.obvedex.identity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.android.getAndroidRuntime
import com.obvedex.identity.ui.main.IdentityIntegrationActivity

/**
 * A watcher with a timeout.
 *
 * Tracks whether the application has been in the background for longer than a set amount of time.
 *
 * @param timeout The amount of time in milliseconds that the app needs to be in the background for to count as timed out.
 */
class TimeoutLockWatcher(private val timeout: Long) : Application.ActivityLifecycleCallbacks {
    /**
     * Zero before the first pause, so the first resume measures the time since boot.
     */
    private var timePaused: Long = 0
    var timedOutInBackground: Boolean = false
        private set
    private var isLocked = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is IdentityIntegrationActivity) {
            isLocked = true;
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is IdentityUnlockedActivity) {
            // we don't want to do any locking work when we're showing a separate activity
            return
        }
        val timeResumed = SystemClock.elapsedRealtime()
        // Example: paused at 10 000 ms and resumed at 70 000 ms gives 60 000 ms, which times out
        // when the timeout is 30 000.
        val timeInBackground = timeResumed - timePaused
        IdentityCore.getAndroidRuntime().logger.verbose("TimeoutLockStrategy: $activity Resumed at $timeResumed (time in background $timeInBackground ms)")
        // Never reports a timeout while the integration activity is alive, so no second lock is
        // stacked on an open one.
        timedOutInBackground = timeInBackground > timeout && !isLocked
        // A later resume with no pause in between gives a negative difference, which never times
        // out.
        timePaused = Long.MAX_VALUE
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is IdentityUnlockedActivity) {
            // we don't want to do any locking work when we're showing a separate activity
            return
        }
        timePaused = SystemClock.elapsedRealtime()
        IdentityCore.getAndroidRuntime().logger.verbose("TimeoutLockStrategy: $activity Paused at $timePaused")
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is IdentityIntegrationActivity) {
            isLocked = false;
        }
    }
}
