package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Main story part of the session. The app reads none of its fields, so it carries none.
 */
class MainStory : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainStory> {
        override fun createFromParcel(parcel: Parcel): MainStory {
            return MainStory()
        }

        override fun newArray(size: Int): Array<MainStory?> {
            return arrayOfNulls(size)
        }
    }
}
