/*
 * Turns the repository's statistics into LiveData of replayable chapters for the UI. The request
 * is subscribed on a single background scheduler, observed on the main thread, converted to a
 * Flowable and wrapped as LiveData. A map then keeps chapters flagged canReplay, marks whether
 * each is illustrated and sorts them by episode number.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations

import com.lanvavel.moonlight.models.repositories.EpisodeReportRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EpisodeReportViewModel(private val mRepository: EpisodeReportRepository) : ApplicationViewModel() {

    fun getChaptersForReplay(): LiveData<List<ChapterForReplay>> {
        val data = LiveDataReactiveStreams.fromPublisher(
            mRepository
                .getStatistics()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe().toFlowable()
        )

        // If data or previous is null, the list stays empty.
        return Transformations.map(data) {
            val result = mutableListOf<ChapterForReplay>()
            it.data?.previous
                ?.filter { chapter -> chapter.canReplay }
                ?.forEach { chapter ->
                    val idsSucrettePictures = chapter.sucrettePictures.map { sucrettePicture -> sucrettePicture.picture.id }
                    // An episode with no pictures gives an empty list, and containsAll of an empty
                    // list is true, so it counts as illustrated.
                    val idsPictures = chapter.pictures.map { picture -> picture.id }

                    // Illustrated when every picture of the episode is among the Sucrette pictures
                    val hasIllustration = idsSucrettePictures.containsAll(idsPictures)

                    result.add(
                        ChapterForReplay(
                            chapterNumber = chapter.episode.number,
                            chapterId = chapter.episode.id,
                            hasIllustration = hasIllustration,
                        )
                    )
                }

            // Sorting is stable, so episode numbers 3, 1, 2 become 1, 2, 3.
            result.sortedBy { chapter -> chapter.chapterNumber }
        }
    }

    /**
     * chapterName is never set here, so the text toString shows is whatever a caller assigns.
     */
    class ChapterForReplay(
        var chapterName: String = "",
        val chapterNumber: Int,
        val chapterId: Int,
        val hasIllustration: Boolean? = null,
    ) {

        override fun toString(): String {
            return this.chapterName
        }
    }
}
