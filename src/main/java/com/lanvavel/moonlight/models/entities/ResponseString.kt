/*
 * Carries a response whose data payload is a String through Gson deserialisation and Android
 * parcelling, using the same meta, error, data layout as ResponseLong. The secondary constructor
 * and writeToParcel must stay in lockstep: each nullable block is a 0/1 int followed by the block,
 * and the string comes last.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseString(
        @SerializedName("meta")
        @Expose
        override val meta: Meta? = null,
        @SerializedName("error")
        @Expose
        override val error: Error? = null,
        @SerializedName("data")
        @Expose
        override val data: String = ""
): AbstractResponse<String>(), Parcelable{
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()!!
    ) {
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
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseString> {
        override fun createFromParcel(parcel: Parcel): ResponseString {
            return ResponseString(parcel)
        }

        override fun newArray(size: Int): Array<ResponseString?> {
            return arrayOfNulls(size)
        }
    }
}
