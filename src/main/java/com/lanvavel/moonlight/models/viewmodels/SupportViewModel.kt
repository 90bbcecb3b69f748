/*
 * Sends a support question off the main thread and exposes, as a flag that reset clears, whether
 * the reply had no error.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.repositories.SupportRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SupportViewModel(private val mRepository: SupportRepository): ApplicationViewModel() {
    val messageSuccess = MutableLiveData<Boolean>()

    fun addQuestion(questionId: Int, message: String) {
        mRepository.addQuestion(questionId, message).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .doCustomSubscribe().doOnSuccess {
                // True only when the response's error field is null.
                messageSuccess.postValue(it.error == null)
            }.subscribe()
    }

    override fun reset() {
        super.reset()
        // Uses setValue, so reset must be called on the main thread.
        messageSuccess.value = false
    }
}
