/*
 * Exposes the storyline list as LiveData by turning a repository Single into a Publisher and
 * mapping out its data. Each call to getStorylines builds a fresh chain, so calling it again
 * starts another request.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.StorylineWithNpc
import com.lanvavel.moonlight.models.repositories.StorylineRepository

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StorylineViewModel(private val mRepository: StorylineRepository) : ApplicationViewModel() {

    val storyline = MutableLiveData<StorylineWithNpc>()

    fun getStorylines(): LiveData<List<StorylineWithNpc>> {
        val taskFlowable: Flowable<ResponseArray<StorylineWithNpc>> =
            mRepository.getStorylines()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .toFlowable()

        // The upstream is subscribed only once the LiveData returned below gains an active
        // observer.
        val taskLiveData: LiveData<ResponseArray<StorylineWithNpc>> =
            LiveDataReactiveStreams.fromPublisher(taskFlowable)

        // Unwraps the list from the response envelope each time taskLiveData emits.
        return Transformations.map(taskLiveData) { it.data }
    }

}
