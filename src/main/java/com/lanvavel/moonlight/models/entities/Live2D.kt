package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Live2D rendering of an emotion: the model file, the motions played at idle and the expression.
 */
data class Live2D(
    val model: Resource = Resource(),
    val motions: List<Resource> = emptyList(),
    val expression: Resource = Resource()
) : Parcelable {
    /**
     * A named file inside the NPC's Live2D folder.
     */
    data class Resource(val name: String = "")

    constructor(parcel: Parcel) : this(
        Resource(parcel.readString()!!),
        parcel.createStringArrayList()!!.map { Resource(it) },
        Resource(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(model.name)
        parcel.writeStringList(motions.map { it.name })
        parcel.writeString(expression.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Live2D> {
        override fun createFromParcel(parcel: Parcel): Live2D {
            return Live2D(parcel)
        }

        override fun newArray(size: Int): Array<Live2D?> {
            return arrayOfNulls(size)
        }
    }
}
