/*
 * Event end time carried as a hand-written Parcelable of one Long.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Dates of the event: its end, in milliseconds since the epoch.
 */
data class NeilReleaseDates(
    val end: Long = 0L
) : Parcelable {
    /**
     * Pairs with writeToParcel, one Long out and one Long in. A new field must be added to both in
     * the same position.
     */
    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through this CREATOR, which delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<NeilReleaseDates> {
        override fun createFromParcel(parcel: Parcel): NeilReleaseDates {
            return NeilReleaseDates(parcel)
        }

        override fun newArray(size: Int): Array<NeilReleaseDates?> {
            return arrayOfNulls(size)
        }
    }
}
