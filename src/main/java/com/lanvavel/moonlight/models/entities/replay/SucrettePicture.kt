/*
 * Parcelable wrapper around one Picture, which is the episode picture the player got. The parcel
 * holds only the Picture's own fields: Picture.writeToParcel writes them and Picture.CREATOR reads
 * them back.
 */
package com.lanvavel.moonlight.models.entities.replay

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Picture

/**
 * Sucrette Picture
 *
 * Image obtenue par le joueur sur un épisode
 *
 * @property picture Image obtenue
 */
data class SucrettePicture(
                           /**
                            * Image obtenue
                            */
                           val picture: Picture = Picture()) : Parcelable {

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        picture.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SucrettePicture> = object : Parcelable.Creator<SucrettePicture> {
            override fun createFromParcel(source: Parcel): SucrettePicture {
                // This read must stay in step with picture.writeToParcel in writeToParcel.
                return SucrettePicture(Picture.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<SucrettePicture?> {
                return arrayOfNulls(size)
            }
        }
    }
}
