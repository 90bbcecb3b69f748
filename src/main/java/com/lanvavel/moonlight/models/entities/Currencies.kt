/*
 * Action point counts of one storyline, passed between Android components as a hand-written
 * Parcelable.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Wallet of one storyline. The values change in place when notifications report new amounts.
 */
data class Currencies(
    var actionPoints: Int = 0,
    var maxDailyActionPoints: Int = 0,
    var bonusActionPoints: Int = 0
) : Parcelable {
    /**
     * Reads the three Ints in writeToParcel's order: actionPoints, maxDailyActionPoints,
     * bonusActionPoints. All three are Ints, so reordering either side swaps values without any
     * error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionPoints)
        parcel.writeInt(maxDailyActionPoints)
        parcel.writeInt(bonusActionPoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Currencies> {
        override fun createFromParcel(parcel: Parcel): Currencies {
            return Currencies(parcel)
        }

        override fun newArray(size: Int): Array<Currencies?> {
            return arrayOfNulls(size)
        }
    }
}
