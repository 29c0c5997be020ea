package com.obvedex.identity

/**
 * The signed-in user as the app sees it.
 */
data class UserData(
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val preferredUsername: String
)
