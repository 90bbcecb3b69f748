/*
 * Turns three bank-bonus repository requests into LiveData for the UI. Each method runs the
 * repository source on RxJava's single shared background thread, delivers on the Android main
 * thread, applies doCustomSubscribe, converts to a Flowable and maps each response to its data
 * field.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import com.lanvavel.moonlight.models.entities.Corona2Model
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.repositories.Corona2Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state beyond mRepository, so every method call builds a new, independent pipeline.
 */
class Corona2ViewModel(private val mRepository: Corona2Repository) : ApplicationViewModel() {

    fun getAvailableBankBonusLevels(): LiveData<List<Int>> {
        // fromPublisher subscribes only while the LiveData has an active observer, so the request
        // starts when observed, not when this method is called.
        return Transformations.map(
            LiveDataReactiveStreams.fromPublisher(
                mRepository.getAvailableBankBonusLevels()
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doCustomSubscribe()
                    .toFlowable()
            )
        ) { it.data }
    }

    fun getPendingBankBonuses(): LiveData<Corona2Model> {
        return Transformations.map(
            LiveDataReactiveStreams.fromPublisher(
                mRepository.getPendingBankBonuses()
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doCustomSubscribe()
                    .toFlowable()
            )
        ) { it.data }
    }

    /**
     * Both arguments pass to the repository unchanged, and the LiveData carries the Player from
     * the response.
     */
    fun creditBonus(transactionId: Int, targetStorylineSlug: String): LiveData<Player> {
        return Transformations.map(
            LiveDataReactiveStreams.fromPublisher(
                mRepository.creditBonus(transactionId, targetStorylineSlug)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doCustomSubscribe()
                    .toFlowable()
            )
        ) { it.data }
    }
}
