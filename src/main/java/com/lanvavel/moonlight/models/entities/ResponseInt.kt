/*
 * Models a response whose data is a single int, with optional meta and error parts, parsed by Gson
 * and moved through a Parcel. Meta and error each follow a 0/1 presence flag, the int comes last,
 * and createFromParcel reads the same sequence.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseInt(
    @Expose @SerializedName("meta") override val meta: Meta? = null,
    @Expose @SerializedName("error") override val error: Error? = null,
    @Expose @SerializedName("data") override val data: Int = 0
) : AbstractResponse<Int>(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
        // data is non-null with a default of 0, so no flag precedes it, and the reader cannot tell
        // a default 0 from a sent 0.
        parcel.writeInt(data)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ResponseInt> {
        override fun createFromParcel(parcel: Parcel): ResponseInt {
            // Named arguments are evaluated in the order written, so the meta flag is read before
            // the error flag, matching the write order.
            return ResponseInt(
                meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                error = if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
                data = parcel.readInt()
            )
        }

        override fun newArray(i: Int): Array<ResponseInt?> {
            return arrayOfNulls(i)
        }
    }
}
