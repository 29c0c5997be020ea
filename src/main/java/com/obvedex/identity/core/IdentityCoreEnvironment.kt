/*
 * Describes one selectable environment. IdentityCore uses its clientId and identityUrl for token
 * calls.
 */
package com.obvedex.identity.core

data class IdentityCoreEnvironment(
    val id: String,
    val clientId: String,
    val identityUrl: String,
    val scopes: List<String>,
    val baseUrls: Map<String, String>,
)
