/*
 * Holds one scene with its dialogs and an optional last place, point-of-view style and lom, and
 * flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order. That order is the scene, then a dialog count followed by that many
 * dialogs, then, for each nullable field, an int flag followed by the value only when the flag is
 * set.
 */
package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Dialog
import com.lanvavel.moonlight.models.entities.Lom
import com.lanvavel.moonlight.models.entities.Place
import com.lanvavel.moonlight.models.entities.PovStyle
import com.lanvavel.moonlight.models.entities.Scene

data class DialogSceneMoment(
    val scene: Scene,
    val dialogs: List<Dialog> = emptyList(),
    val lastPlace: Place? = null,
    val povStyle: PovStyle? = null,
    val lom: Lom? = null
) : Moment(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        scene.writeToParcel(parcel, 0)
        // The count prefix tells the reader how many Dialog records follow; an empty list writes
        // only 0.
        parcel.writeInt(dialogs.size)
        dialogs.forEach {dialog -> dialog.writeToParcel(parcel, 0) }
        // This is a presence flag: a null lastPlace writes 0 and nothing else, so the next flag
        // still lands where the reader expects it.
        parcel.writeInt(if(lastPlace != null) 1 else 0)
        lastPlace?.writeToParcel(parcel, 0)
        parcel.writeInt(if(povStyle != null) 1 else 0)
        povStyle?.writeToParcel(parcel, 0)
        parcel.writeInt(if(lom != null) 1 else 0)
        lom?.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogSceneMoment> {
            override fun createFromParcel(parcel: Parcel): DialogSceneMoment {
                val scene = Scene.CREATOR.createFromParcel(parcel)
                val dialogsSize = parcel.readInt()
                // The capacity comes from the stored count; with a count of 0 the loop never runs
                // and the list stays empty.
                val dialogs = ArrayList<Dialog>(dialogsSize)
                for( i in 0 until dialogsSize){
                    dialogs.add(Dialog.CREATOR.createFromParcel(parcel))
                }
                // The reader treats any nonzero flag as present, which matches the 1 that
                // writeToParcel writes.
                val lastPlace = if (parcel.readInt() != 0) Place.CREATOR.createFromParcel(parcel) else null
                val povStyle = if(parcel.readInt() != 0) PovStyle.CREATOR.createFromParcel(parcel) else null
                val lom = if(parcel.readInt() != 0) Lom.CREATOR.createFromParcel(parcel) else null
                return DialogSceneMoment(scene,dialogs,lastPlace,povStyle,lom)
            }
            override fun newArray(size: Int): Array<DialogSceneMoment?> = arrayOfNulls(size)
        }
    }
}
