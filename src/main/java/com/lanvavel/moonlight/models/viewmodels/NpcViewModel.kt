/*
 * Exposes NPC lists from the repository to the UI. Each call runs a repository request on RxJava's
 * single scheduler and moves results to the Android main thread, then either wraps them in
 * LiveData or passes them to a callback.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations

import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.repositories.NpcRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NpcViewModel(private val mRepository: NpcRepository) : ApplicationViewModel() {
    fun getNpc() : LiveData<List<PublicNpc>> {
        // fromPublisher subscribes only while the LiveData has active observers, and toFlowable
        // supplies the Publisher it requires.
        val data = LiveDataReactiveStreams.fromPublisher(
            mRepository.getNpcs()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe().toFlowable()
        )
        // Maps each response to its data field, so observers get the list rather than the wrapper.
        return Transformations.map(data) {
            it.data
        }
    }

    fun getIntroNpcs() : LiveData<List<Npc>> {
        val data = LiveDataReactiveStreams.fromPublisher(
            mRepository.getIntroNpcs()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe().toFlowable()
        )
        return Transformations.map(data) {
            it.data
        }
    }

    /**
     * Returns nothing; the caller gets the response through successAction, which runs on the main
     * thread.
     */
    fun getStoryNPCs(successAction : Consumer<ResponseArray<Npc>>) {
        mRepository.getStoryNPCs()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doCustomSubscribe()
            .doOnSuccess(successAction)
            .subscribe()
    }
}
