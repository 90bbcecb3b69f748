/*
 * Sends story actions (fetch, episode start, end, moving to a place, talking in a dialog) to the
 * repository and publishes the resulting StoryData on the story LiveData. All five actions share
 * subscribe, so the last response to arrive with data sets the story.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.repositories.StoryRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StoryViewModel(private val mRepository: StoryRepository) : ApplicationViewModel() {

    val story = MutableLiveData<StoryData>()

    fun getStory() {
        subscribe(mRepository.getStory())
    }

    fun episodeStart() {
        subscribe(mRepository.episodeStart())
    }

    fun end() {
        subscribe(mRepository.end())
    }


    fun move(placeId: Int) {
        subscribe(mRepository.move(placeId))
    }

    fun talk(dialogId: Int) {
        subscribe(mRepository.talk(dialogId))
    }

    /**
     * Takes a nullable Single; if the repository returns null, the safe calls skip the whole chain
     * and no request is made.
     */
    private fun subscribe(response: Single<Response<StoryData>>?) {
        response
                ?.subscribeOn(Schedulers.single())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doCustomSubscribe()
                ?.doOnSuccess {
                    // A response without data leaves the current story unchanged rather than
                    // clearing it.
                    if (it.data !== null) {
                        story.postValue(it.data)
                    }
                }
                ?.subscribe()
    }
}
