/*
 * Carries the access, refresh and token-type strings plus an expiry Long across an Android Parcel,
 * writing and reading them in one fixed order.
 */
package com.obvedex.identity.core.android

import android.os.Parcel
import android.os.Parcelable

data class ParcelableTokenData(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresAt: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the wire format: createFromParcel reads the three strings and
     * then the Long in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(tokenType)
        parcel.writeLong(expiresAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableTokenData> = object : Parcelable.Creator<ParcelableTokenData> {
            override fun createFromParcel(source: Parcel): ParcelableTokenData {
                return ParcelableTokenData(
                    accessToken = source.readString()!!,
                    refreshToken = source.readString()!!,
                    tokenType = source.readString()!!,
                    expiresAt = source.readLong(),
                )
            }

            override fun newArray(size: Int): Array<ParcelableTokenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
