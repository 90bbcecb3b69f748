/*
 * Models a response whose data is at most one string, with optional meta and error parts, for Gson
 * JSON and Parcel transport. The parcel holds an int flag before meta and before error, 0 meaning
 * null and 1 meaning present, then the string. createFromParcel must read the parts in that same
 * order to stay aligned.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseEmpty(
    @Expose @SerializedName("meta") override val meta: Meta? = null,
    @Expose @SerializedName("error") override val error: Error? = null,
    @Expose @SerializedName("data") override val data: String? = null
) : AbstractResponse<String>(), Parcelable {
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
        // writeString accepts null and readString gives it back as null, so a missing data
        // round-trips without its own flag.
        parcel.writeString(data)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ResponseEmpty> {
        override fun createFromParcel(parcel: Parcel): ResponseEmpty {
            return ResponseEmpty(
                meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                error = if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
                data = parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<ResponseEmpty?> {
            return arrayOfNulls(i)
        }
    }
}
