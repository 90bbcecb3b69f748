/*
 * Carries one emotion record (its owning Npc, size, optional Live2D data, a load flag and a
 * security string) across Android Parcel boundaries. writeToParcel and the CREATOR's
 * createFromParcel must handle the fields in exactly the same order. The nested Npc and Live2D are
 * written inline through their own writeToParcel and CREATOR. The nullable live2d gets an int
 * marker first: 0 for absent, 1 for present.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Emotion(
    val version: Int = 0,
    val id: Int = 0,
    val npc: Npc = Npc(),
    val name: String = "",
    val width: Float = 0f,
    val height: Float = 0f,
    val live2d: Live2D? = null,
    val live2dLoaded: Boolean = false,
    val security: String = "",
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Emotion>

        init {
            CREATOR = object : Parcelable.Creator<Emotion> {
                override fun createFromParcel(parcel: Parcel): Emotion {
                    // Reads must follow writeToParcel's order. The readString()!! calls rely on
                    // name and security being non-null Strings when written.
                    return Emotion(
                        parcel.readInt(),
                        parcel.readInt(),
                        Npc.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readFloat(),
                        parcel.readFloat(),
                        if (parcel.readInt() != 0) Live2D.CREATOR.createFromParcel(parcel) else null,
                        parcel.readInt() != 0,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Emotion?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeInt(id)
        npc.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        // With live2d = null only [0] is written. Otherwise [1] is written, followed by the Live2D
        // fields, which the reader decodes only when the marker is nonzero.
        if (live2d == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            live2d.writeToParcel(parcel, flags)
        }
        // The flag is stored as the int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (live2dLoaded) 1 else 0)
        parcel.writeString(security)
    }

    override fun describeContents(): Int {
        return 0
    }
}
