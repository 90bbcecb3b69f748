/*
 * Holds three ending flags and parcels them as three ints in a fixed order: positive, neutral,
 * negative. The CREATOR reads them back in that same order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Endings(
    val positive: Boolean = false,
    val neutral: Boolean = false,
    val negative: Boolean = false,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Endings>

        init {
            CREATOR = object : Parcelable.Creator<Endings> {
                override fun createFromParcel(parcel: Parcel): Endings {
                    // Any nonzero int decodes as true, so the 1 and 0 values written below
                    // round-trip exactly.
                    return Endings(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Endings?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This order must match createFromParcel, or the flags would come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (positive) 1 else 0)
        parcel.writeInt(if (neutral) 1 else 0)
        parcel.writeInt(if (negative) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
