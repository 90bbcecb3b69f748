/*
 * Moves marketing state between Android Parcels: the optional storyline, the free-level flag and
 * amount, the next ad reward time, the optional ad reward view and the list of used new-buyer
 * packs. The parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * CREATOR sends all unparcelling through that constructor.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Marketing(
    var storyline: Storyline? = null,
    var freeLevel: Boolean = false,
    var freeLevelAmount: Int = 0,
    var nextAdReward: Long = 0L,
    var adRewardView: AdRewardView? = null,
    var usedNewBuyerPacks: List<UsedNewBuyerPack> = listOf()
) : Parcelable {
    // Nullable entries are preceded by an int flag: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Storyline.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong(),
        if (parcel.readInt() != 0) AdRewardView.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt().let { size ->
            ArrayList<UsedNewBuyerPack>(size).apply {
                // The list is rebuilt from the count written before it, so a count of 0 gives an
                // empty list. Each pack is read by UsedNewBuyerPack's creator from the current
                // parcel position.
                repeat(size) { add(UsedNewBuyerPack.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    /**
     * The write order must match the constructor's read order exactly. Adding or reordering a
     * field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property to a local lets the null check smart-cast it.
        val storyline = storyline
        if (storyline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storyline.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (freeLevel) 1 else 0)
        parcel.writeInt(freeLevelAmount)
        parcel.writeLong(nextAdReward)
        val adRewardView = adRewardView
        if (adRewardView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adRewardView.writeToParcel(parcel, flags)
        }
        // The count goes first so the reader knows how many packs follow; an empty list writes
        // only 0.
        parcel.writeInt(usedNewBuyerPacks.size)
        for (pack in usedNewBuyerPacks) {
            pack.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Marketing> {
        override fun createFromParcel(parcel: Parcel): Marketing {
            return Marketing(parcel)
        }

        override fun newArray(size: Int): Array<Marketing?> {
            return arrayOfNulls(size)
        }
    }
}
