/*
 * Carries a colour string through an Android Parcel, where writeToParcel and the Parcel
 * constructor write and read the same single string.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class PovStyle(val color: String) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string; writeToParcel always writes the non-null
     * color.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PovStyle> {
        override fun createFromParcel(parcel: Parcel): PovStyle {
            return PovStyle(parcel)
        }

        override fun newArray(size: Int): Array<PovStyle?> {
            return arrayOfNulls(size)
        }
    }

}
