/*
 * Holds one picture entry together with its embedded Episode and converts it to and from an
 * Android Parcel. writeToParcel and the nested Creator must follow the same field order. The
 * Episode is written inline with no presence marker, and typeFin is the only nullable field.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Picture(
    val vertical: Boolean = false,
    val version: Int = 0,
    val id: Int = 0,
    val name: String = "",
    val animated: Boolean = false,
    val security: String = "",
    val episode: Episode = Episode(),
    val typeFin: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (vertical) 1 else 0)
        writeInt(version)
        writeInt(id)
        writeString(name)
        writeInt(if (animated) 1 else 0)
        writeString(security)
        // The episode is never null, so its fields follow directly. The reader always calls
        // Episode.CREATOR at this point.
        episode.writeToParcel(out, flags)
        // writeString accepts null here, so readString on the reading side can return null. That
        // is why this is the only read without !!.
        writeString(typeFin)
    }

    class Creator : Parcelable.Creator<Picture> {
        override fun createFromParcel(parcel: Parcel): Picture = Picture(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            Episode.CREATOR.createFromParcel(parcel),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Picture> = Creator()
    }
}
