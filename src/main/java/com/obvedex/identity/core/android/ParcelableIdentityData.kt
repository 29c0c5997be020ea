/*
 * Bundles a user record and a token record into one Parcelable so both cross an Android Parcel as
 * a unit, with each part writing and reading its own fields.
 */
package com.obvedex.identity.core.android

import android.os.Parcel
import android.os.Parcelable

data class ParcelableIdentityData(
    val userData: ParcelableUserData,
    val tokenData: ParcelableTokenData,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userData.writeToParcel(parcel, 0)
        tokenData.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableIdentityData> = object : Parcelable.Creator<ParcelableIdentityData> {
            // Reads the user block and then the token block, matching the write order in
            // writeToParcel; swapping either side would misread every field.
            override fun createFromParcel(source: Parcel): ParcelableIdentityData {
                return ParcelableIdentityData(
                    ParcelableUserData.CREATOR.createFromParcel(source),
                    ParcelableTokenData.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<ParcelableIdentityData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
