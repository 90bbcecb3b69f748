/*
 * Parcels the pending Neil release bonus state: a used flag, a list of pending bonuses and
 * optional dates. writeToParcel writes the flag, then the bonus count and each bonus, then a 0/1
 * presence marker and the dates. The constructor reads the parcel in that same sequence, and
 * CREATOR delegates to it.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class NeilReleasePendingModel(
    var neilBonusUsed: Boolean = false,
    var pendingBonuses: ArrayList<NeilReleasePendingBonus> = arrayListOf(),
    var dates: NeilReleaseDates? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            ArrayList<NeilReleasePendingBonus>(size).apply {
                // Each bonus is parsed in place by NeilReleasePendingBonus's creator. It must read
                // exactly what its writeToParcel wrote, or the dates marker is misread.
                repeat(size) { add(NeilReleasePendingBonus.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else NeilReleaseDates.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(neilBonusUsed) 1 else 0)
        parcel.writeInt(pendingBonuses.size)
        for (bonus in pendingBonuses) {
            bonus.writeToParcel(parcel, flags)
        }
        // The local copy allows a smart cast of the mutable property after the null check.
        val dates = dates
        if (dates == null) {
            parcel.writeInt(0)
        } else {
            // Marker 1 tells the constructor to parse dates; marker 0 gives null and nothing more
            // is read.
            parcel.writeInt(1)
            dates.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeilReleasePendingModel> {
        override fun createFromParcel(parcel: Parcel): NeilReleasePendingModel {
            return NeilReleasePendingModel(parcel)
        }

        override fun newArray(size: Int): Array<NeilReleasePendingModel?> {
            return arrayOfNulls(size)
        }
    }
}
