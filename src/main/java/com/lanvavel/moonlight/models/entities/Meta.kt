package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Response metadata: the notifications the server attaches to any answer.
 */
data class Meta(
    val notifications: List<Notification> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readArrayList(Notification::class.java.classLoader)!!.filterIsInstance<Notification>()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each entry is written with its class name, which readList resolves.
        parcel.writeList(notifications)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            return Meta(parcel)
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }
}
