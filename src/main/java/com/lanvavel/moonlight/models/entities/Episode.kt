/*
 * Carries one episode record across Android Parcel boundaries, with an optional version and an
 * optional nested Storyline. writeToParcel and the CREATOR's createFromParcel must use the same
 * field order. Each nullable field gets an int marker first (0 for null, 1 for present), and its
 * value follows only when present.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Episode(
    val id: Int = 0,
    val number: Int = 0,
    val special: Boolean = false,
    val security: String = "",
    val description: String = "",
    val name: String = "",
    val version: Int? = 0,
    val storyline: Storyline? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode>

        init {
            CREATOR = object : Parcelable.Creator<Episode> {
                override fun createFromParcel(parcel: Parcel): Episode {
                    // The reads mirror writeToParcel. Each marker is consumed before the value it
                    // guards, so a skipped value never shifts the later reads.
                    return Episode(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else Storyline.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Episode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(number)
        parcel.writeInt(if (special) 1 else 0)
        parcel.writeString(security)
        parcel.writeString(description)
        parcel.writeString(name)
        // For example, version null writes [0] and version 5 writes [1, 5]. A version of 0 writes
        // [1, 0], so it is read back as 0 rather than null.
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        // A present storyline is written inline through its own writeToParcel and is rebuilt by
        // Storyline.CREATOR on read.
        if (storyline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storyline.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
