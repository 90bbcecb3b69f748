/*
 * Turns marketing repository calls into LiveData results: each method runs its repository call on
 * RxJava's single scheduler, observes on the main thread, and posts an outcome that observers read
 * from the matching field.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.repositories.MarketingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketingViewModel(private val mRepository: MarketingRepository): ApplicationViewModel() {
    val freeLevelSuccess = MutableLiveData<Boolean>()
    var validateNewAdRewardSuccess = MutableLiveData<Boolean>()
    val doubledLevels = MutableLiveData<List<Int>>()

    /**
     * Posts true only when the response carries no error, and false when the stream fails.
     */
    fun freeLevel(){
        mRepository.freeLevel().subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).doCustomSubscribe().doOnSuccess { freeLevelSuccess.postValue(it.error == null) }.doOnError { freeLevelSuccess.postValue(false) }.subscribe()
    }

    fun validateNewAdReward(amount: Int) {
        // Amounts of zero or less, such as 0 or -3, post false without calling the repository.
        if(amount <= 0) validateNewAdRewardSuccess.postValue(false)
        else mRepository.validateNewAdReward(amount).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).doCustomSubscribe().doOnSuccess { validateNewAdRewardSuccess.postValue(it.error == null) }.subscribe()
    }

    /**
     * Keeps only each entry's level number; on error, observers get an empty list.
     */
    fun getDoubledLevels(){
        mRepository.getDoubledLevels().subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).doCustomSubscribe().doOnSuccess { doubledLevels.postValue(it.data.map { doubled -> doubled.level }) }.doOnError { doubledLevels.postValue(emptyList()) }.subscribe()
    }
}
