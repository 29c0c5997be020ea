/*
 * Outcome of an identity request, Parcelable so it can travel back to the caller in an Intent
 * extra.
 */
package com.obvedex.identity.ui.main

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class IdentityResult : Parcelable {

    @Parcelize
    class Success : IdentityResult()

    @Parcelize
    class Error(val throwable: Throwable) : IdentityResult()

    @Parcelize
    class Cancelled : IdentityResult()
}
