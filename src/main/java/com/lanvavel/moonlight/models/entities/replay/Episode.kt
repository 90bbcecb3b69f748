package com.lanvavel.moonlight.models.entities.replay

import android.os.Parcel
import android.os.Parcelable

/**
 * Episode
 *
 * Entité d'un épisode
 *
 * @property description Description de l'épisode
 * @property id ID de l'épisode
 * @property name Nom de l'épisode
 * @property number Numéro de l'épisode
 * @property security Code de sécurité de l'épisode
 * @property special Si c'est un épisode Spécial
 */
data class Episode(
                   /**
                    * Description de l'épisode
                    */
                   val description: String,
                   /**
                    * ID de l'épisode
                    */
                   val id: Int,
                   /**
                    * Nom de l'épisode
                    */
                   val name: String,
                   /**
                    * Numéro de l'épisode
                    */
                   val number: Int,
                   /**
                    * Code de sécurité de l'épisode
                    */
                   val security: String,
                   /**
                    * Si c'est un épisode Spécial
                    */
                   val special: Boolean) : Parcelable {


    override fun describeContents(): Int = 0

    /**
     * Writes six fields in constructor order; createFromParcel reads them back in that same order,
     * so any change must be made in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(description)
            writeInt(id)
            writeString(name)
            writeInt(number)
            writeString(security)
            // Booleans are stored as 1/0 ints; any non-zero value reads back as true.
            writeInt(if (special) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Episode> = object : Parcelable.Creator<Episode> {
            override fun createFromParcel(source: Parcel): Episode {
                return with(source) {
                    // The !! reads throw on a null string; writeToParcel writes only non-null
                    // String properties, so a parcel it produced always passes.
                    Episode(readString()!!, readInt(), readString()!!, readInt(), readString()!!, readInt() != 0)
                }
            }

            override fun newArray(size: Int): Array<Episode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
