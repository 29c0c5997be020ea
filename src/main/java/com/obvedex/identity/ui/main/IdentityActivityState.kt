/*
 * Models the identity activity's screens and end result as parcelable states, and maps an incoming
 * request to the first state. A login request opens debug settings when debug environments exist,
 * otherwise the login screen. A logout request clears the stored user and finishes at once with
 * success.
 */
package com.obvedex.identity.ui.main

import android.os.Parcel
import android.os.Parcelable
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.core.android.ParcelableIdentityData
import kotlinx.android.parcel.Parcelize

internal sealed class IdentityActivityState : Parcelable {
    @Parcelize
    class DebugSettings : IdentityActivityState()
    @Parcelize
    class Login : IdentityActivityState()
    @Parcelize
    class SetLockMethod(val identityData: ParcelableIdentityData) : IdentityActivityState()
    @Parcelize
    class Locked : IdentityActivityState()
    @Parcelize
    class Error : IdentityActivityState()
    @Parcelize
    class Finished(val result: IdentityResult) : IdentityActivityState()

    companion object {
        const val SAVED_STATE_ID = "com.obvedex.identity.ui.main.IdentityActivityState"

        fun fromIdentityRequest(request: IdentityRequest?): IdentityActivityState {
            return when (request) {
                IdentityRequest.LOGIN -> when {
                    IdentityIntegration.debugEnvironments.isEmpty() -> Login()
                    else -> DebugSettings()
                }
                IdentityRequest.LOCK -> Locked()
                // The user is cleared while the state is built, before any screen is shown.
                IdentityRequest.LOGOUT -> Finished(IdentityResult.Success()).also {
                    IdentityIntegration.repository.clearUser()
                }
                IdentityRequest.ERROR -> Error()
                // A missing request throws nothing here; it ends the flow with an Error result
                // wrapping a NullPointerException.
                null -> Finished(IdentityResult.Error(NullPointerException("Could not create state from null request")))
            }
        }
    }
}
