package com.lanvavel.moonlight.models.viewmodels

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.AbstractResponse
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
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
    private var mResetError: Error? = null
    private val mError = object : MutableLiveData<Error>() {
        // An observer that starts after reset() is not handed the error that was current then
        override fun observe(owner: LifecycleOwner, observer: Observer<in Error>) {
            val resetError = mResetError
            super.observe(owner) { if (it !== resetError) observer.onChanged(it) }
        }
    }
    val error: LiveData<Error> = mError

    /**
     * Set synchronously, so it must run on the main thread. Observers that start afterwards get no
     * earlier error.
     */
    open fun reset() {
        loading.value = false
        mResetError = mError.value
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
     * shown while it runs (unless showLoading is false); an error is posted and turned into a
     * response of the same kind that carries it (data null, empty or 0), so the success hooks also
     * see failures; the notifications of an answer are dispatched.
     */
    inline fun <reified T> Single<T>.doCustomSubscribe(showLoading: Boolean = true): Single<T> =
            subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { error ->
                        when (T::class) {
                            ResponseEmpty::class -> ResponseEmpty(error = postError(error), data = null)
                            ResponseArray::class -> ResponseArray<Parcelable>(error = postError(error), data = emptyList())
                            ResponseLong::class -> ResponseLong(error = postError(error), data = 0L)
                            ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = postError(error), data = emptyList())
                            else -> Response<Parcelable>(error = postError(error), data = null)
                        } as T
                    }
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
