/*
 * Wraps one level number so it can pass through an Android Parcel, where writeToParcel and the
 * Parcel constructor write and read that single int.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class DoubledLevel(var level: Int) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DoubledLevel> {
        override fun createFromParcel(parcel: Parcel): DoubledLevel {
            return DoubledLevel(parcel)
        }

        override fun newArray(size: Int): Array<DoubledLevel?> {
            return arrayOfNulls(size)
        }
    }

}
