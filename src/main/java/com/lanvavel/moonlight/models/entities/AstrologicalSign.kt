package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Astrological sign of an NPC. The app reads none of its fields, so it carries none.
 */
class AstrologicalSign : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AstrologicalSign> {
        override fun createFromParcel(parcel: Parcel): AstrologicalSign {
            return AstrologicalSign()
        }

        override fun newArray(size: Int): Array<AstrologicalSign?> {
            return arrayOfNulls(size)
        }
    }
}
