package com.obvedex.identity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.android.IdentityLoginActivity
import com.obvedex.identity.core.android.getAndroidRuntime
import com.obvedex.identity.ui.main.IdentityIntegrationActivity
import com.obvedex.identity.ui.main.IdentityResult
import com.obvedex.identity.ui.main.IdentityResultContract

/**
 * Initiates locking in [Activity#onResume] based on the provided lock strategy. If the strategy
 * returns `true`, the lock should prompt the user.
 */
class LockWatcher(application: Application, private val lockStrategy: LockStrategy) {

    /**
     * ActivityLifecycleCallbacks that use the provided
     * [lock strategy][LockStrategy].
     *
     * @see [Activity#onResume]
     */
    inner class ActivityWatcher : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityResumed(activity: Activity) = activity.run {
            // If we're already in the identity integration activity, and it sees it's locked but the application
            // is no longer locked, deliver a success to complete the activity and continue
            if (this is IdentityIntegrationActivity) {
                // The integration activity is finished with a success once the lock flag has been
                // cleared elsewhere.
                if (IdentityIntegrationActivity.isLocked(this) && repository.isApplicationLocked == false) {
                    IdentityResultContract.deliverResult(
                        activity = this, result = IdentityResult.Success()
                    )
                }
                // The integration activity never triggers a lock on itself.
                return
            }

            if (this is IdentityLoginActivity) {
                return
            }

            if (this is IdentityUnlockedActivity) {
                return
            }

            // A lock is shown when the strategy asks for one or when the persisted flag is still
            // set, so a lock left open before the process died is shown again.
            if (!lockStrategy.shouldLock(activity) && repository.isApplicationLocked == false) {
                return
            }

            val contract = IdentityIntegration.lock()
            // A synchronous result means no lock screen is needed; otherwise the lock activity is
            // started over the resumed activity.
            val result = contract.getSynchronousResult(this, Unit)

            if (result?.value is IdentityResult.Success) {
                IdentityCore.getAndroidRuntime().logger.verbose("LockWatcher: Not locking user selected ${IdentityIntegration.repository.getLockMethod()}")
            } else {
                IdentityCore.getAndroidRuntime().logger.verbose("LockWatcher: Locking with lockmethod ${IdentityIntegration.repository.getLockMethod()}")
                startActivity(contract.createIntent(this, Unit))
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }

    /**
     * Created before init, so the callbacks object exists when it is registered.
     */
    val activityWatcher = ActivityWatcher()
    /**
     * Read through a getter on each use instead of being captured at construction.
     */
    private val repository get() = IdentityIntegration.internalRepository

    init {
        application.registerActivityLifecycleCallbacks(activityWatcher)
    }
}
