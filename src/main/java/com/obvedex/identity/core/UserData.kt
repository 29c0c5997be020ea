package com.obvedex.identity.core

import kotlinx.serialization.Serializable

/**
 * The signed-in user, as read from the ID token's claims.
 */
@Serializable
data class UserData(
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val preferredUsername: String,
)
