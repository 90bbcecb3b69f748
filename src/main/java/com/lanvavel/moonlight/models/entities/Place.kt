/*
 * Story location as a hand-written Parcelable: two Ints and two Strings, written and read in one
 * fixed order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A location of the story. id, security and version name its background image.
 */
data class Place(
    val id: Int = 0,
    val name: String = "",
    val security: String = "",
    val version: Int = 0
) : Parcelable {
    /**
     * Reads id, name, security and version in writeToParcel's order. The !! on readString relies
     * on the write side only ever writing the non-null name and security.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * This Int, String, String, Int sequence is the parcel layout. Move's generated Parcelize code
     * writes its Place through this method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(security)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            return Place(parcel)
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}
