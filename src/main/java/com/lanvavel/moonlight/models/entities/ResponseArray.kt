/*
 * Carries a list of Parcelable items with optional meta and error parts, parsed from JSON by Gson
 * and sent through a Parcel. The write side puts out meta and error, each after a 0/1 presence
 * flag, then the item count, then each item. createFromParcel reads in exactly that order, so a
 * change to either side must be mirrored in the other.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseArray<T : Parcelable>(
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
        // The count lets the reader size the list before reading: two items write 2 and then two
        // parcelables.
        parcel.writeInt(data.count())
        data.forEach { item -> parcel.writeParcelable(item, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ResponseArray<*>> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ResponseArray<*> {
            return ResponseArray(
                meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                error = if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null,
                // Entries are kept as read, including nulls
                data = List(parcel.readInt()) {
                    // Each item is read with this class's loader. The cast to List<Parcelable> is
                    // unchecked, so nothing verifies that the elements match T.
                    parcel.readParcelable<Parcelable>(ResponseArray::class.java.classLoader)
                } as List<Parcelable>
            )
        }

        override fun newArray(i: Int): Array<ResponseArray<*>?> {
            return arrayOfNulls(i)
        }
    }
}
