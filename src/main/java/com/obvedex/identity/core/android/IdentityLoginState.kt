/*
 * Parcelable state machine for the login flow, which moves from Entry to Launching to AwaitResult
 * to ProcessResult. Each transition copies verifier, clientId and redirectScheme forward, while
 * scopes are dropped after Entry and the auth code is only added at ProcessResult. A transition
 * called from the wrong state returns InvalidState carrying a message instead of throwing.
 * CreatingToken carries no data.
 */
package com.obvedex.identity.core.android

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

internal sealed class IdentityLoginState : Parcelable {

    @Parcelize
    class Entry(val verifier: String, val clientId: String, val redirectScheme: String, val scopes: List<String>)  :
        IdentityLoginState()

    @Parcelize
    class Launching(val verifier: String, val clientId: String, val redirectScheme: String)  : IdentityLoginState()

    @Parcelize
    class AwaitResult(val verifier: String, val clientId: String, val redirectScheme: String) : IdentityLoginState()

    @Parcelize
    class ProcessResult(val verifier: String, val clientId: String, val redirectScheme: String, val authCode: String) : IdentityLoginState()

    @Parcelize
    object CreatingToken : IdentityLoginState()

    @Parcelize
    class InvalidState(val message: String): IdentityLoginState()

    fun toLaunching(): IdentityLoginState {
        return if (this is Entry) {
            Launching(verifier = verifier, clientId = clientId, redirectScheme = redirectScheme)
        } else {
            InvalidState("Must be in Entry state to transition to AwaitResult")
        }
    }

    fun toAwaitResult(): IdentityLoginState {
        return if (this is Launching) {
            AwaitResult(verifier = verifier, clientId = clientId, redirectScheme = redirectScheme)
        } else {
            InvalidState("Must be in Launching state to transition to AwaitResult")
        }
    }

    /**
     * Checks run in order, so a null URI reported while in Entry yields the null-URI message, not
     * the wrong-state message.
     */
    fun toProcessResult(uri: Uri?): IdentityLoginState {
        val newAuthCode = uri?.getQueryParameter("code")

        when {
            uri == null -> return InvalidState("Must provide a non-null URI to transition to ProcessResult")
            newAuthCode == null -> return InvalidState("Provided uri must contain a 'code' parameter to transition to ProcessResult")
            this !is AwaitResult -> return InvalidState("Must be in AwaitResult state to transition to ProcessResult")
        }

        // Every branch above returns, so at this point uri and newAuthCode are non-null and this
        // is smart-cast to AwaitResult, which is what lets its fields be read.
        return ProcessResult(
            verifier = verifier,
            clientId = clientId,
            redirectScheme = redirectScheme,
            authCode = newAuthCode
        )
    }
}
