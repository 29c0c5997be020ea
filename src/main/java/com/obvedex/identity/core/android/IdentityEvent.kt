/*
 * Closed set of login-flow events sent to the listener. Browser events carry a package id, and
 * failures carry the throwable.
 */
package com.obvedex.identity.core.android

sealed class IdentityEvent {

    object StartLogin : IdentityEvent()

    data class BrowserOpened(
        val packageId: String
    ) : IdentityEvent()

    data class BrowserResult(
        val packageId: String
    ) : IdentityEvent()

    object LoginSuccess : IdentityEvent()

    data class LoginFailure(
        val throwable: Throwable
    ) : IdentityEvent()

}
