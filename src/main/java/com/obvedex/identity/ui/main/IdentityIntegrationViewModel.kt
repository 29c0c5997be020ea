/*
 * Runs the identity flow as a state machine. Fragment callbacks move an IdentityActivityState kept
 * in a SavedStateHandle and write lock method, token and user changes to the shared repository
 * along the way. Setting Finished is what makes the activity return its result. A forever-observer
 * copies entry into Locked onto the repository flag and is detached in onCleared.
 */
package com.obvedex.identity.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.IdentityRepositoryImpl
import com.obvedex.identity.LockMethod
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.IdentityData
import com.obvedex.identity.core.IdentityLoginCancelled
import com.obvedex.identity.core.android.IdentityLoginResult
import com.obvedex.identity.core.android.getAndroidRuntime
import com.obvedex.identity.core.android.toIdentityData
import com.obvedex.identity.core.android.toParcelable

internal class IdentityIntegrationViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private val internalState =
        savedStateHandle.getLiveData<IdentityActivityState>(IdentityActivityState.SAVED_STATE_ID)

    val observableState: LiveData<IdentityActivityState> = internalState
    /**
     * This observer only sets the flag; onUnlockSuccessful clears it. observeForever has no
     * lifecycle, so onCleared must remove it.
     */
    private val onStateChanged: Observer<IdentityActivityState> = object : Observer<IdentityActivityState> {
        override fun onChanged(t: IdentityActivityState) {
            if (t is IdentityActivityState.Locked) {
                repository.isApplicationLocked = true
            }
        }
    }
    /**
     * Read from IdentityIntegration on every access rather than stored.
     */
    private val repository: IdentityRepositoryImpl
        get() = IdentityIntegration.internalRepository
    private val state: IdentityActivityState
        get() = internalState.value!!

    init {
        observableState.observeForever(onStateChanged)
    }

    override fun onCleared() {
        observableState.removeObserver(onStateChanged)
    }

    private fun setState(state: IdentityActivityState) {
        internalState.value = state
    }

    fun isApplicationLocked(): Boolean {
        return repository.isApplicationLocked
    }

    fun onChooseDebugEnvironmentComplete(
        debugSettingsResult: IdentityDebugSettingsResult
    ) {
        // A successful pick stores the environment id before moving on to Login, and any other
        // result cancels the flow.
        when (debugSettingsResult) {
            is IdentityDebugSettingsResult.Success -> {
                repository.putCurrentEnvironmentId(
                    debugSettingsResult.environmentId
                )
                setState(IdentityActivityState.Login())
            }

            else -> {
                onRequestCancel()
            }
        }
    }

    fun onLockMethodSet(lockMethod: LockMethod) {
        (state as? IdentityActivityState.SetLockMethod)?.identityData?.let {
            val identityData = it.toIdentityData()
            repository.putLockMethod(lockMethod)
            repository.putIdentityToken(identityData)
            IdentityIntegration.authListeners.forEach { listener ->
                listener.onLogin(identityData.userData.userId)
            }
            setState(IdentityActivityState.Finished(IdentityResult.Success()))
        } ?: throw IllegalStateException("Can't set lock method from state that isn't SetLockMethod, current state: $state")
    }

    fun onLoginComplete(loginResult: IdentityLoginResult) {
        when (loginResult) {
            is IdentityLoginResult.Success ->
                setState(IdentityActivityState.SetLockMethod(loginResult.data.toParcelable()))
            is IdentityLoginResult.Error -> {
                // A cancelled login is treated like backing out, which clears the user; other
                // errors finish with the throwable.
                if (loginResult.throwable is IdentityLoginCancelled) {
                    onRequestCancel()
                } else {
                    setState(IdentityActivityState.Finished(IdentityResult.Error(loginResult.throwable)))
                }
            }
        }
    }

    fun onRecoverFromError(identityData: IdentityData) {
        // Stores the recovered token and finishes with Success whatever the current state is.
        repository.putIdentityToken(identityData)
        internalState.value = IdentityActivityState.Finished(IdentityResult.Success())
    }

    fun onRequestCancel() {
        // This is a no-op while Locked, so the lock screen can't be cancelled. Example: backing
        // out of Login clears the user and finishes with Cancelled.
        if (state !is IdentityActivityState.Locked) {
            // clear user if we cancel authentication
            repository.clearUser()
            internalState.value = IdentityActivityState.Finished(IdentityResult.Cancelled())
        }
    }

    fun onUnlockSuccessful(lockMethod: LockMethod) {
        // require throws IllegalArgumentException outside Locked. The flag is cleared and Finished
        // is set before listeners get onUnlock.
        require(state is IdentityActivityState.Locked) { "Can't unlock from a state which isn't locked, current state: $state" }
        IdentityCore.getAndroidRuntime().logger.debug("onRequestUnlock: Current lock method: $lockMethod")
        repository.isApplicationLocked = false
        internalState.value = IdentityActivityState.Finished(IdentityResult.Success())
        IdentityIntegration.authListeners.forEach { it.onUnlock(lockMethod) }
    }
}
