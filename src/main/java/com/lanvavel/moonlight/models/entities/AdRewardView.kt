/*
 * Holds one Long as a hand-written Parcelable, so the object can be passed between Android
 * components.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Server's view of the player's rewarded ads: time since the last one was watched.
 */
data class AdRewardView(
    val elapsedMillis: Long = 0L
) : Parcelable {
    /**
     * Reads back the single Long that writeToParcel writes. A Parcel has no field names, so the
     * two must stay in step.
     */
    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(elapsedMillis)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild the object. newArray returns nulls for the
     * system to fill.
     */
    companion object CREATOR : Parcelable.Creator<AdRewardView> {
        override fun createFromParcel(parcel: Parcel): AdRewardView {
            return AdRewardView(parcel)
        }

        override fun newArray(size: Int): Array<AdRewardView?> {
            return arrayOfNulls(size)
        }
    }
}
