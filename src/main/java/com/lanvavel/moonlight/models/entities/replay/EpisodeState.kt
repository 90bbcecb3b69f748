package com.lanvavel.moonlight.models.entities.replay

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Episode
import com.lanvavel.moonlight.models.entities.Picture

/**
 * Episode State
 *
 * Etat d'un épisode
 *
 * @property canReplay Valeur si on peut rejouer l'épisode
 * @property episode Episode
 * @property fairy Valeur si l'épisode contient la Fée
 * @property nbPlayed Nombre d'épisode venant d'être joués
 * @property nbQuestItems Nombre d'objets obtenue via l'épisode
 * @property percentage Poucentage fini
 * @property pictures Images sur cet épisode
 * @property sucrettePictures Images sur cet épisode
 */
data class EpisodeState(
                        /**
                         * Si l'épisode est rejouable
                         */
                        val canReplay: Boolean,
                        /**
                         * Episode
                         */
                        val episode: Episode,
                        /**
                         * Si l'épisode contient la Fée
                         */
                        val fairy: Boolean,
                        /**
                         * Nombre d'épisode venant d'être joués
                         */
                        val nbPlayed: Int,
                        /**
                         * Nombre d'objets obtenue via l'épisode
                         */
                        val nbQuestItems: Int,
                        /**
                         * Poucentage fini
                         */
                        val percentage: Int,
                        /**
                         * Images sur cet épisode
                         */
                        val pictures: List<Picture>,
                        /**
                         * Sucrette Pictures sur cet épisode
                         */
                        val sucrettePictures: List<SucrettePicture>) : Parcelable {

    override fun describeContents(): Int  {
        return  0
    }

    /**
     * Write order must mirror the argument order in createFromParcel: replay flag, episode, fairy
     * flag, the three counters, then the two size-prefixed lists.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (canReplay) 1 else 0)
            episode.writeToParcel(this, flags)
            writeInt(if (fairy) 1 else 0)
            writeInt(nbPlayed)
            writeInt(nbQuestItems)
            writeInt(percentage)

            // Each list is written as its size followed by its items, so the reader stops at the
            // right place; an empty list writes only 0.
            writeInt(pictures.size)
            for (picture in pictures) picture.writeToParcel(this, flags)

            writeInt(sucrettePictures.size)
            // Sucrette pictures come after pictures; swapping the two blocks would make the reader
            // parse one item type as the other.
            for (picture in sucrettePictures) picture.writeToParcel(this, flags)
        }


    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EpisodeState> = object : Parcelable.Creator<EpisodeState> {
            override fun createFromParcel(source: Parcel): EpisodeState {
                return with(source) {
                    // Kotlin evaluates constructor arguments left to right, so each readInt() here
                    // takes the next int in write order; reordering the parameters breaks the
                    // format.
                    EpisodeState(
                            readInt() != 0,
                            Episode.CREATOR.createFromParcel(this),
                            readInt() != 0,
                            readInt(),
                            readInt(),
                            readInt(),
                            (0 until readInt()).map{ Picture.CREATOR.createFromParcel(this) }.toList(),
                            (0 until readInt()).map{ SucrettePicture.CREATOR.createFromParcel(this) }.toList()
                    )
                }
            }

            override fun newArray(size: Int): Array<EpisodeState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
