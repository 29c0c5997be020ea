/*
 * Hosts the identity flow UI. A saved-state view model holds an IdentityActivityState, and each
 * change either swaps in that state's fragment or, on Finished, returns the result to the caller
 * and finishes. The first state is built from the request type in the launching intent, and back
 * presses are routed through the current state.
 */
package com.obvedex.identity.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.obvedex.identity.integration.R

internal class IdentityIntegrationActivity : AppCompatActivity() {

    /**
     * The bundle is the factory's default arguments, so it only seeds SAVED_STATE_ID when nothing
     * was restored; a state restored after recreation wins.
     */
    private val viewModel: IdentityIntegrationViewModel by lazy {
        ViewModelProvider(
            this,
            SavedStateViewModelFactory(
                application,
                this,
                Bundle().apply { putParcelable(
                    IdentityActivityState.SAVED_STATE_ID, IdentityActivityState.fromIdentityRequest(
                        IdentityResultContract.getRequestType(this@IdentityIntegrationActivity)
                    )
                ) }
            )
        )[IdentityIntegrationViewModel::class.java]
    }

    override fun onBackPressed() {
        viewModel.observableState.value.let {
            // Locked and Error screens can't be dismissed: the task moves to the background and
            // the state is left as is, while other states cancel and finish with Cancelled.
            if(it is IdentityActivityState.Locked || it is IdentityActivityState.Error) {
                moveTaskToBack(true)
            } else {
                viewModel.onRequestCancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // Check to see if application should be locked instead of this activity starting
        val isLocked = viewModel.isApplicationLocked()
        val applicationIsLockable = IdentityResultContract.getLockStatus(this)
        val requestType = IdentityResultContract.getRequestType(this)

        // Example: the repository says unlocked, the intent flag is true and the request is LOCK,
        // so Success is returned at once and the activity finishes before any screen is shown.
        if (!isLocked && applicationIsLockable &&
            requestType == IdentityRequest.LOCK
        ) {
            IdentityResultContract.deliverResult(this, IdentityResult.Success())
        }

        // LiveData hands its current value to a newly started observer, so the initial state shows
        // its fragment without an explicit call.
        viewModel.observableState.observe(this) { onStateChanged(it) }
    }

    private fun onStateChanged(state: IdentityActivityState) {
        if (state is IdentityActivityState.Finished) {
            IdentityResultContract.deliverResult(this, state.result)
        } else {
            val fragmentManager = supportFragmentManager
            // The state's class name is the fragment tag, so a fragment already present for that
            // state type is reused instead of being created again.
            val identifier = state::class.java.name

            var fragment = fragmentManager.findFragmentByTag(identifier)

            if (fragment == null) {
                fragment = when (state) {
                    is IdentityActivityState.DebugSettings -> DebugSettingsFragment()
                    is IdentityActivityState.Login -> LoginFragment()
                    is IdentityActivityState.SetLockMethod -> SetLockMethodFragment()
                    is IdentityActivityState.Locked -> LockedFragment()
                    is IdentityActivityState.Error -> ErrorFragment()
                    is IdentityActivityState.Finished -> null
                }
            }

            fragment?.let {
                fragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        getAttributeResourceId(android.R.attr.activityOpenEnterAnimation),
                        getAttributeResourceId(android.R.attr.activityOpenExitAnimation)
                    )
                    replace(R.id.container, it, identifier)
                    commit()
                }
            }
        }
    }

    companion object {
        internal fun isLocked(activity: IdentityIntegrationActivity): Boolean {
            return activity.viewModel.observableState.value is IdentityActivityState.Locked
        }
    }
}
