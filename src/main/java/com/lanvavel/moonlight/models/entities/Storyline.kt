/*
 * Holds a storyline's identity, pricing and status fields and flattens them into an Android Parcel
 * in declaration order. The parcel constructor reads them back positionally, so both sides must
 * change together.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Storyline(
        val id: Int,
        val name: String,
        val spinOff: Boolean,
        val dialogPrice: Int,
        val slug: String,
        val status: String
):Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // spinOff travels as an int, 1 for true and 0 for false. The constructor treats any
        // non-zero value as true.
        parcel.writeInt(if (spinOff) 1 else 0)
        parcel.writeInt(dialogPrice)
        parcel.writeString(slug)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Storyline> {
        override fun createFromParcel(parcel: Parcel): Storyline {
            return Storyline(parcel)
        }

        override fun newArray(size: Int): Array<Storyline?> {
            return arrayOfNulls(size)
        }
    }
}
