/*
 * A serializable pair of user details and tokens, built by IdentityCore's create and refresh
 * calls.
 */
package com.obvedex.identity.core

import kotlinx.serialization.Serializable

@Serializable
data class IdentityData(
    val userData: UserData,
    val tokenData: TokenData,
)
