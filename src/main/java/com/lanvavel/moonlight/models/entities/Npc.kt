/*
 * Holds one character's profile and converts it to and from an Android Parcel. writeToParcel
 * writes each field in declaration order, and the nested Creator reads them back in exactly that
 * order. The shared CREATOR instance exposes the Creator. Nullable nested objects are preceded by
 * a 0/1 presence marker, and the thumbnail list is preceded by its length.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Npc(
    val version: Int = 0,
    val id: Int = 0,
    var name: String = "",
    val description: String = "",
    val astrologicalSign: AstrologicalSign? = null,
    val boyfriend: Boolean = false,
    val crushable: Boolean = false,
    val crush: Boolean = false,
    val type: String = "",
    val like: String = "",
    val hate: String = "",
    val height: String = "",
    val weight: String = "",
    val blood: String = "",
    val birthday: String = "",
    val color: String = "",
    val thumbnails: List<Thumbnail> = emptyList(),
    val thumbnail: Thumbnail? = null,
    val security: String = "",
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(version)
        writeInt(id)
        writeString(name)
        writeString(description)
        // A 0 marker means null and nothing follows. A 1 marker means the sign's own fields
        // follow. The reader checks this marker before calling AstrologicalSign.CREATOR.
        if (astrologicalSign == null) {
            writeInt(0)
        } else {
            writeInt(1)
            astrologicalSign.writeToParcel(out, flags)
        }
        // Booleans are stored as ints 1 or 0. On reading, any nonzero value becomes true.
        writeInt(if (boyfriend) 1 else 0)
        writeInt(if (crushable) 1 else 0)
        writeInt(if (crush) 1 else 0)
        writeString(type)
        writeString(like)
        writeString(hate)
        writeString(height)
        writeString(weight)
        writeString(blood)
        writeString(birthday)
        writeString(color)
        // The count comes first so the reader's List(size) knows how many thumbnail blocks to
        // consume. Two thumbnails write 2 and then two blocks. An empty list writes only 0.
        writeInt(thumbnails.size)
        for (thumbnail in thumbnails) {
            thumbnail.writeToParcel(out, flags)
        }
        if (thumbnail == null) {
            writeInt(0)
        } else {
            writeInt(1)
            thumbnail.writeToParcel(out, flags)
        }
        writeString(security)
    }

    class Creator : Parcelable.Creator<Npc> {
        /**
         * The arguments are read in the same order writeToParcel writes them, so changing either
         * method requires the same change in the other. The !! holds because the writer only
         * writes the class's non-null String fields.
         */
        override fun createFromParcel(parcel: Parcel): Npc = Npc(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else AstrologicalSign.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { Thumbnail.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Npc?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Npc> = Creator()
    }
}
