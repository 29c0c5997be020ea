/*
 * Runs the login flow for the activity. The state is held in SavedStateHandle-backed LiveData, so
 * it can be restored after recreation. The hosting code calls initialise, then processState, and
 * reports the launched URL, the redirect URI or a back press. Entry builds the authorize URL on a
 * background thread and posts it to launchUrl; launching moves the state to AwaitResult, and the
 * redirect moves it to ProcessResult. A later processState call then exchanges the code for a
 * token off the main thread and posts the outcome to result.
 */
package com.obvedex.identity.core.android

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.IdentityLoginCancelled
import com.obvedex.identity.core.android.IdentityLoginState.AwaitResult
import com.obvedex.identity.core.android.IdentityLoginState.CreatingToken
import com.obvedex.identity.core.android.IdentityLoginState.Entry
import com.obvedex.identity.core.android.IdentityLoginState.InvalidState
import com.obvedex.identity.core.android.IdentityLoginState.Launching
import com.obvedex.identity.core.android.IdentityLoginState.ProcessResult

internal class IdentityLoginViewModel(
    savedStateHandle: SavedStateHandle
): ViewModel() {
    private val internalResult = MutableLiveData<IdentityLoginResult>()
    val result: LiveData<IdentityLoginResult> = internalResult

    private val internalLaunchUrl = MutableLiveData<String>()
    val launchUrl: LiveData<String> = internalLaunchUrl

    /**
     * The value is read back from the saved state under this key, which is why initialise ignores
     * its argument once a state is present.
     */
    private val internalState: MutableLiveData<IdentityLoginState> = savedStateHandle.getLiveData("IdentityLoginViewModel.state")

    fun initialise(state: IdentityLoginState?) {
        // A restored state takes priority over the one passed in, so the flow resumes where it
        // left off rather than restarting at Entry.
        if (internalState.value != null) return

        internalState.value = state

        // A null input becomes InvalidState, so the next processState call posts an error instead
        // of silently hitting the null branch.
        if (internalState.value == null) {
            internalState.value = InvalidState("Initialised IdentityLoginViewModel with no state")
        }
    }

    fun onBackPressed() {
        internalResult.postValue(IdentityLoginResult.Error(IdentityLoginCancelled()))
    }

    fun onUrlLaunched() {
        // Clearing launchUrl stops a re-subscribing observer from receiving, and launching, the
        // same URL again. The state then moves from Launching to AwaitResult; from any other state
        // it moves to InvalidState.
        internalLaunchUrl.value = null
        internalState.value = internalState.getRequired().toAwaitResult()
    }

    fun onResultReceived(uri: Uri?) {
        // A null URI, or one without a code, produces InvalidState, which the next processState
        // call turns into an error result.
        internalState.value = internalState.getRequired().toProcessResult(uri)
    }

    /**
     * Launching and CreatingToken are set synchronously before their background work starts, so
     * repeated calls while that work runs start nothing new.
     */
    fun processState() {
        when (val currentState = internalState.value) {
            is Entry -> processEntryState(currentState)
            is Launching -> { /*do nothing */}
            is AwaitResult -> // Still waiting for a result here means the user closed the login tab
                    internalResult.postValue(IdentityLoginResult.Error(IdentityLoginCancelled()))
            is ProcessResult -> processLoginResponse(currentState)
            is CreatingToken -> { /* Do nothing */ }
            is InvalidState -> internalResult.postValue(
                IdentityLoginResult.Error(
                    IllegalStateException(
                        currentState.message
                    )
                )
            )
            null -> { /* Not initialised yet */ }
        }
    }

    /**
     * The state becomes Launching before the background job is queued, so a second processState
     * call made meanwhile takes the no-op branch.
     */
    private fun processEntryState(state: IdentityLoginState.Entry) {
        // Update state status to LAUNCHING
        internalState.value = state.toLaunching()

        // Kick off a background thread to generate the auth challenge
        IdentityCore.androidRuntime.async.executeAsync {
            try {
                // This builds an authorization-code request with PKCE, sending the challenge from
                // the verifier while the verifier itself stays in state for the token exchange.
                // For scopes ["a","b"], the scope value is
                // openid%20email%20profile%20offline_access%20a%20b.
                val authUrl = IdentityCore.openIdConfig.authorizationEndpoint +
                        "?client_id=${state.clientId}" +
                        "&redirect_uri=${state.redirectScheme}://auth" +
                        "&response_type=code" +
                        "&scope=openid%20email%20profile%20offline_access%20${state.scopes.joinToString("%20")}" +
                        "&code_challenge=${state.verifier.createCodeChallenge()}" +
                        "&code_challenge_method=S256" +
                        "&prompt=login" +
                        "&force_login=true" +
                        "&display=touch"
                // postValue is used because this runs off the main thread, and any exception
                // thrown while building the URL is posted as an Error instead.
                internalLaunchUrl.postValue(authUrl)
            } catch (t: Throwable) {
                internalResult.postValue(IdentityLoginResult.Error(t))
            }
        }
    }

    /**
     * Switching to CreatingToken first means a later processState call will not submit the same
     * auth code a second time.
     */
    private fun processLoginResponse(state: IdentityLoginState.ProcessResult) {
        // Update state status to credential request
        internalState.value = CreatingToken

        // Kick off background thread to create API Token
        IdentityCore.androidRuntime.async.executeAsync {
            try {
                // The token request sends the auth code along with the verifier and redirect
                // scheme kept from the start of the flow.
                val data = IdentityCore.createToken(
                    clientId = state.clientId,
                    authCode = state.authCode,
                    redirectScheme = state.redirectScheme,
                    verifier = state.verifier
                )
                internalResult.postValue(IdentityLoginResult.Success(data))
            } catch (t: Throwable) {
                internalResult.postValue(IdentityLoginResult.Error(t))
            }
        }
    }
}
