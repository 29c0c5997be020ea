/*
 * Carries five identity strings (id, email, first name, last name and preferred username) across
 * an Android Parcel, in one fixed order shared by writeToParcel and CREATOR.
 */
package com.obvedex.identity.core.android

import android.os.Parcel
import android.os.Parcelable

data class ParcelableUserData(
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val preferredUsername: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the five strings in sequence. ParcelableIdentityData relies on this block ending
     * exactly where the token block starts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(preferredUsername)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableUserData> = object : Parcelable.Creator<ParcelableUserData> {
            override fun createFromParcel(source: Parcel): ParcelableUserData {
                return ParcelableUserData(
                    userId = source.readString()!!,
                    email = source.readString()!!,
                    firstName = source.readString()!!,
                    lastName = source.readString()!!,
                    preferredUsername = source.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ParcelableUserData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
