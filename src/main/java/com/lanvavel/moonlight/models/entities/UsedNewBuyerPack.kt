package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * New-buyer pack already used by the player. The app reads none of its fields, so it carries none.
 */
class UsedNewBuyerPack : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsedNewBuyerPack> {
        override fun createFromParcel(parcel: Parcel): UsedNewBuyerPack {
            return UsedNewBuyerPack()
        }

        override fun newArray(size: Int): Array<UsedNewBuyerPack?> {
            return arrayOfNulls(size)
        }
    }
}
