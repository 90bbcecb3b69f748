package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A bank bonus waiting for the player to pick the storyline that receives it; transactionId is sent back when it is credited.
 */
data class NeilReleasePendingBonus(
    val transactionId: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeilReleasePendingBonus> {
        override fun createFromParcel(parcel: Parcel): NeilReleasePendingBonus {
            return NeilReleasePendingBonus(parcel)
        }

        override fun newArray(size: Int): Array<NeilReleasePendingBonus?> {
            return arrayOfNulls(size)
        }
    }
}
