/*
 * Immutable settings for one identity environment, with base URLs keyed by name.
 */
package com.obvedex.identity

data class IdentityEnvironment(
    val id           : String,
    val clientId     : String,
    val identityUrl  : String,
    val scopes       : List<String>,
    val baseUrls     : Map<String, String>
)
