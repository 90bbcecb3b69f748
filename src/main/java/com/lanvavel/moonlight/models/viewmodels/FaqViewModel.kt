/*
 * Exposes the repository's FAQ data as LiveData, fetching on a single background thread and
 * turning each result into a mutable list on the main thread.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import com.lanvavel.moonlight.models.entities.FaqData
import com.lanvavel.moonlight.models.repositories.FaqRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FaqViewModel(private val mRepository: FaqRepository) : ApplicationViewModel() {
    fun getData(): LiveData<MutableList<FaqData>?> {
        // Each getData call builds a new chain, so every returned LiveData subscribes on its own.
        val online = mRepository.getData()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doCustomSubscribe(showLoading = true)
        val data = LiveDataReactiveStreams.fromPublisher(online.toFlowable())
        // Runs on the main thread and copies the response's data into a new mutable list.
        return Transformations.map(data) {
            it.data.toMutableList()
        }
    }
}
