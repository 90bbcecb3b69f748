/*
 * Parcels a list of level numbers and a Neil availability flag. The list is written as a count
 * followed by each int, and the flag is written last. The parcel constructor reads the values back
 * in that same order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class NeilReleaseLevelsModel(
    var availableLevels: List<Int> = listOf(),
    var neilAvailable: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Int>(size).apply {
                // Example: levels [3, 7] with the flag true are written as 2, 3, 7, 1. The reader
                // takes 2 as the size, reads two ints and then reads the flag.
                repeat(size) { add(parcel.readInt()) }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableLevels.size)
        for (level in availableLevels) {
            parcel.writeInt(level)
        }
        parcel.writeInt(if (neilAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeilReleaseLevelsModel> {
        override fun createFromParcel(parcel: Parcel): NeilReleaseLevelsModel {
            return NeilReleaseLevelsModel(parcel)
        }

        override fun newArray(size: Int): Array<NeilReleaseLevelsModel?> {
            return arrayOfNulls(size)
        }
    }
}
