package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Login credentials of a user; email is null for an account without one (guest or Facebook).
 */
data class Authentification(
    val email: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Authentification> {
        override fun createFromParcel(parcel: Parcel): Authentification {
            return Authentification(parcel)
        }

        override fun newArray(size: Int): Array<Authentification?> {
            return arrayOfNulls(size)
        }
    }
}
