/*
 * Records whether the user has started a given storyline and parcels it as two ints: the id, then
 * a 0/1 started flag.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class StorylineState(
        val storylineId: Int,
        var started: Boolean
): Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storylineId)
        parcel.writeInt(if (started) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorylineState> {
        override fun createFromParcel(parcel: Parcel): StorylineState {
            return StorylineState(parcel)
        }

        override fun newArray(size: Int): Array<StorylineState?> {
            return arrayOfNulls(size)
        }
    }
}
