/*
 * Wraps one Parcelable payload with optional meta and error parts, whose fields Gson fills by
 * their JSON names. The wrapper travels between Android components in a Parcel. writeToParcel and
 * Creator.createFromParcel must stay in step. Meta and error are each preceded by an int flag, 0
 * for null and 1 for present. The parts go in the order meta, error, data.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Response<T : Parcelable>(
    @Expose @SerializedName("meta") override val meta: Meta? = null,
    @Expose @SerializedName("error") override val error: Error? = null,
    @Expose @SerializedName("data") override val data: T? = null
) : AbstractResponse<T>(), Parcelable {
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
        // writeParcelable records the payload's class along with its content, so the reader can
        // rebuild whatever Parcelable type was stored, or null.
        parcel.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Response<*>> {
        override fun createFromParcel(parcel: Parcel): Response<*> {
            // The Parcel does not carry the type argument, so the result is typed Response<*>, and
            // data is loaded with this class's class loader.
            return Response<Parcelable>(
                meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                error = if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
                data = parcel.readParcelable(Response::class.java.classLoader)
            )
        }

        override fun newArray(i: Int): Array<Response<*>?> {
            return arrayOfNulls(i)
        }
    }
}
