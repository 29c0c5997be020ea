/*
 * Converts between the parcelable identity types and the core IdentityData, UserData and
 * TokenData, copying each field one to one in both directions so converting there and back keeps
 * every field value.
 */
package com.obvedex.identity.core.android

import com.obvedex.identity.core.IdentityData
import com.obvedex.identity.core.TokenData
import com.obvedex.identity.core.UserData

/**
 * Named arguments pair each field by name, so reordering the core constructors' parameters does
 * not change the mapping.
 */
fun ParcelableIdentityData.toIdentityData(): IdentityData {
    return IdentityData(
        tokenData = TokenData(
            accessToken = this.tokenData.accessToken,
            refreshToken = this.tokenData.refreshToken,
            tokenType = this.tokenData.tokenType,
            expiresAt = this.tokenData.expiresAt
        ),
        userData = UserData(
            userId = this.userData.userId,
            email = this.userData.email,
            firstName = this.userData.firstName,
            lastName = this.userData.lastName,
            preferredUsername = this.userData.preferredUsername
        )
    )
}

/**
 * This is the inverse of toIdentityData. A field added to the core types must also be added here,
 * to the parcelable classes and to their writeToParcel and CREATOR, or it is dropped.
 */
fun IdentityData.toParcelable(): ParcelableIdentityData {
    return ParcelableIdentityData(
        userData = ParcelableUserData(
            userId = this.userData.userId,
            email = this.userData.email,
            firstName = this.userData.firstName,
            lastName = this.userData.lastName,
            preferredUsername = this.userData.preferredUsername
        ),
        tokenData = ParcelableTokenData(
            accessToken = this.tokenData.accessToken,
            refreshToken = this.tokenData.refreshToken,
            tokenType = this.tokenData.tokenType,
            expiresAt = this.tokenData.expiresAt
        )
    )
}
