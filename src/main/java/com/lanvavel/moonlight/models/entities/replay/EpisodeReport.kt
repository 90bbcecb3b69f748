package com.lanvavel.moonlight.models.entities.replay

import android.os.Parcel
import android.os.Parcelable

/**
 * Episode Report
 *
 * Rapport sur un épisode
 *
 * @property current Etat actuel de l'épisode
 * @property previous Etats précédent de l'épisode
 * @property spinOffAccess Accès au Spin Off
 */
data class EpisodeReport(
                         /**
                          * Etat actuel de l'épisode
                          */
                         val current: EpisodeState,
                         /**
                          * Etats précédent de l'épisode
                          */
                         val previous: List<EpisodeState>,
                         /**
                          * Accès au Spin Off
                          */
                         val spinOffAccess: Boolean) : Parcelable {



    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            current.writeToParcel(this, flags)

            // The list is prefixed with its size so the reader knows how many states to read; an
            // empty list writes just 0.
            writeInt(previous.size)
            for (episode in previous) episode.writeToParcel(this, flags)

            writeInt(if(spinOffAccess) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EpisodeReport> = object : Parcelable.Creator<EpisodeReport> {
            override fun createFromParcel(source: Parcel): EpisodeReport {
                return with(source) {
                    // Arguments are read left to right to match writeToParcel: current, then the
                    // count (read once to build the range), then that many states, then the
                    // spin-off flag.
                    EpisodeReport(
                            EpisodeState.CREATOR.createFromParcel(this),
                            (0 until readInt())
                                    .map { EpisodeState.CREATOR.createFromParcel(this) }
                                    .toList(),
                            readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<EpisodeReport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
