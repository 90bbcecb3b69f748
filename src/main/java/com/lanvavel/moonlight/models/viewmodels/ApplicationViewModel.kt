package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.AbstractResponse
import com.lanvavel.moonlight.models.entities.Error
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Base of the view models: a loading flag for the activity's loader, the last error, and the way
 * every request is subscribed.
 */
open class ApplicationViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    private val mError = MutableLiveData<Error>()
    val error: LiveData<Error> = mError

    /**
     * Set synchronously, so it must run on the main thread.
     */
    open fun reset() {
        loading.value = false
    }

    /**
     * Stores the error in the ErrorManager, which dispatches it, then posts it on error.
     */
    fun postError(throwable: Throwable): Error {
        val error = ErrorManager.storeError(throwable)
        mError.postValue(error)
        return error
    }

    /**
     * Runs the request on a background thread and its callbacks on the main thread. The loader is
     * shown while it runs (unless showLoading is false), an error is posted and passed on
     * downstream, and the notifications of a success are dispatched.
     */
    fun <T> Single<T>.doCustomSubscribe(showLoading: Boolean = true): Single<T> =
            subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { if (showLoading) doCustomSubscribeOnSubscribe(it) }
                    .doOnError { doCustomSubscribeOnError(it) }
                    .doOnSuccess {
                        doCustomSubscribeOnSuccess(it)
                        doCustomSubscribeOnSuccessLast(it)
                    }

    fun doCustomSubscribeOnSubscribe(disposable: Disposable) {
        loading.postValue(true)
    }

    fun doCustomSubscribeOnError(throwable: Throwable) {
        loading.postValue(false)
        postError(throwable)
    }

    /**
     * Hands the notifications carried in the answer's meta to the NotificationManager.
     */
    fun doCustomSubscribeOnSuccess(response: Any?) {
        (response as? AbstractResponse<*>)?.meta?.notifications?.let { NotificationManager.dispatch(it) }
    }

    fun doCustomSubscribeOnSuccessLast(response: Any?) {
        loading.postValue(false)
    }
}
