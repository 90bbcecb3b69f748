/*
 * Holds a list of values with no Parcelable bound on T, such as numbers or strings, plus optional
 * meta and error parts, filled by Gson and moved across a Parcel. Each element goes through
 * writeValue and readValue, which tag every value with its type. The layout is meta flag and body,
 * error flag and body, count, then the values, and both sides must keep this order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseArrayPrimitive<T>(
    @Expose @SerializedName("meta") override val meta: Meta? = null,
    @Expose @SerializedName("error") override val error: Error? = null,
    @Expose @SerializedName("data") override val data: List<T> = listOf()
): AbstractResponse<List<T>>(), Parcelable {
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
        parcel.writeInt(data.count())
        // writeValue throws at runtime for a type the Parcel cannot encode.
        data.forEach { item -> parcel.writeValue(item) }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ResponseArrayPrimitive<*>> {
        override fun createFromParcel(parcel: Parcel): ResponseArrayPrimitive<*> {
            // Element types come back from the tags stored in the Parcel, so the list is built as
            // Any?.
            return ResponseArrayPrimitive<Any?>(
                meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                error = if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
                data = List(parcel.readInt()) {
                    parcel.readValue(ResponseArrayPrimitive::class.java.classLoader)
                }
            )
        }

        override fun newArray(i: Int): Array<ResponseArrayPrimitive<*>?> {
            return arrayOfNulls(i)
        }
    }
}
