package com.obvedex.identity.core

/**
 * Representation of a JWT as stored in an OAuth access token.
 */
public data class IdentityJwtPayload(
    /**
     * User ID of the authenticated user.
     */
    public val userId: String,
    /**
     * Email of the authenticated user.
     */
    public val email: String,
    /**
     * First name of the authenticated user.
     */
    public val firstName: String,
    /**
     * Last name of the authenticated user.
     */
    public val lastName: String,
    /**
     * Username of the authenticated user.
     */
    public val preferredUsername: String,
    /**
     * Timestamp (since the Epoch seconds) at which the access token expires.
     */
    public val expiresAt: Long,
)
