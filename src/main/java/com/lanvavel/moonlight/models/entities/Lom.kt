package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Extra part of a dialog scene moment. The app reads none of its fields, so it carries none.
 */
class Lom : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lom> {
        override fun createFromParcel(parcel: Parcel): Lom {
            return Lom()
        }

        override fun newArray(size: Int): Array<Lom?> {
            return arrayOfNulls(size)
        }
    }
}
