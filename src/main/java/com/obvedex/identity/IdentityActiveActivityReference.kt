/*
 * Keeps a weak reference to the activity that most recently resumed and clears it when that
 * activity pauses. This means callers see null whenever no activity is in the foreground, and the
 * reference never keeps an activity alive.
 */
package com.obvedex.identity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class IdentityActiveActivityReference(
    private val application : Application
) {
    /**
     * Null before the first resume, after the tracked activity pauses, or once it has been garbage
     * collected.
     */
    val activityReference : Activity?
        get() = internalActivityReference.get()

    private val activityWatcher = ActivityWatcher()
    private var internalActivityReference = emptyActivityReference

    init {
        application.registerActivityLifecycleCallbacks(activityWatcher)
    }

    private inner class ActivityWatcher : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            // Clears the reference only if the pausing activity is the tracked one, so a stale
            // pause cannot wipe a newer activity.
            if (internalActivityReference.get() == activity) {
                internalActivityReference = emptyActivityReference
            }
        }
        override fun onActivityResumed(activity: Activity) {
            internalActivityReference = WeakReference(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    internal companion object {
        /**
         * One shared reference to null, used as the empty state.
         */
        private val emptyActivityReference = WeakReference<Activity>(null)
    }
}
