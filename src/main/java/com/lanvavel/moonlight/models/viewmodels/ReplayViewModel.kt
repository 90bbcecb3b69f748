/*
 * Runs replay actions (starting an episode replay, restarting the intro or the current storyline)
 * through the repository and reports each outcome on one LiveData. Every action goes through
 * subscribe, which runs the request on a background scheduler and posts a ReplayResponse tagged
 * with whether it was the intro.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.models.entities.ReplayResponse
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.repositories.ReplayRepository
import com.lanvavel.moonlight.services.api.ApiService

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReplayViewModel(private val mRepository: ReplayRepository) : ApplicationViewModel() {

    /**
     * Holds only the latest outcome; each new request overwrites it, and reset sets it back to
     * null.
     */
    var replaySuccess: MutableLiveData<ReplayResponse> = MutableLiveData()

    fun startReplay(episodeId: Int) {
        subscribe(mRepository.startReplay(episodeId), false)
    }

    fun restartCurrentStoryline() {
        restartStoryline()
    }

    fun restartIntro() {
        subscribe(mRepository.restartIntro(), true)
    }

    private fun restartStoryline(storyLine: String? = null) {
        if (storyLine != null) {
            ApiService.storyLine = storyLine
        }
        subscribe(mRepository.restartStoryline(), false)
    }

    private fun subscribe(response: Single<ResponseEmpty>, isIntro: Boolean) {
        response.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .doOnSuccess {
                    // Success means the response carried no error, e.g. a body whose error is null
                    // yields ReplayResponse(true, isIntro).
                    replaySuccess.postValue(ReplayResponse(it.error === null, isIntro))
                }
                .doOnError {
                    replaySuccess.postValue(ReplayResponse(false, isIntro))
                }
                .subscribe()
    }

    override fun reset() {
        super.reset()
        // Assigns value directly rather than posting, so reset must run on the main thread.
        replaySuccess.value = null
    }
}
