package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Episode

/**
 * Null Moment
 *
 * Un moment nul
 *
 * @property isReplay Si on peut rejouer l'épisode
 * @property endEpisode Episode à relancer
 * @property nextEpisode Episode pour le prochain épisode (Spin Off)
 */
data class NullMoment(
                      /**
                       * Si on peut rejouer l'épisode
                       */
                      val isReplay: Boolean = false,
                      /**
                       * Episode à relancer
                       */
                      val endEpisode: Episode = Episode(),
                      /**
                       * Episode pour le prochain épisode (Spin Off)
                       */
                      val nextEpisode: Episode? = null) : Moment(), Parcelable {

    /**
     * Field order here must match the reads in CREATOR: replay flag, endEpisode, then the optional
     * nextEpisode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isReplay) 1 else 0)
            endEpisode.writeToParcel(this, flags)
            // A 0/1 marker comes before nextEpisode so the reader knows whether episode data
            // follows; a null episode writes only the marker.
            if (nextEpisode == null) writeInt(0) else {
                writeInt(1)
                nextEpisode.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NullMoment> = object : Parcelable.Creator<NullMoment> {
            override fun createFromParcel(source: Parcel): NullMoment {
                return with(source) {
                    // Kotlin evaluates arguments left to right, which gives the same read order as
                    // writeToParcel.
                    NullMoment(readInt() != 0,
                            Episode.CREATOR.createFromParcel(this),
                            if (readInt() == 0) null else Episode.CREATOR.createFromParcel(this))
                }
            }

            override fun newArray(size: Int): Array<NullMoment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
