/*
 * Holds a response whose data payload is a Long, alongside optional meta and error blocks, and
 * carries it across Android Parcel boundaries. Gson fills the three fields from the "meta",
 * "error" and "data" keys. The parcel constructor and writeToParcel mirror each other field for
 * field, so a change to one must be made in the other, in the same order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseLong(
        @SerializedName("meta")
        @Expose
        override val meta: Meta? = null,
        @SerializedName("error")
        @Expose
        override val error: Error? = null,
        @SerializedName("data")
        @Expose
        override val data: Long = 0L
): AbstractResponse<Long>(), Parcelable{
    /**
     * Reads back in the order writeToParcel wrote: the meta flag and body, then the error flag and
     * body, then the long. A flag of 0 yields null, and the default data of 0L round-trips as an
     * ordinary long.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable entries are preceded by a presence flag
        val meta = this.meta
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        val error = this.error
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
        parcel.writeLong(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseLong> {
        override fun createFromParcel(parcel: Parcel): ResponseLong {
            return ResponseLong(parcel)
        }

        override fun newArray(size: Int): Array<ResponseLong?> {
            return arrayOfNulls(size)
        }
    }
}
