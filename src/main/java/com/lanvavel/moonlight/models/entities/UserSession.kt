/*
 * Holds the two API keys and parcels them as two strings, the private key first and then the
 * public key.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * API keys the server gives at login; they are sent back as X-Public-Key and X-Private-Key.
 */
data class UserSession(
    val privateKey: String = "",
    val publicKey: String = ""
) : Parcelable {
    /**
     * The !! throws if either string read back is null; writeToParcel only writes the non-null
     * fields, so a parcel made by this class holds two strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * This order must match the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(privateKey)
        parcel.writeString(publicKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSession> {
        override fun createFromParcel(parcel: Parcel): UserSession {
            return UserSession(parcel)
        }

        override fun newArray(size: Int): Array<UserSession?> {
            return arrayOfNulls(size)
        }
    }
}
