/*
 * Turns throwables into Error entities and dispatches them through LiveData. Each
 * ErrorSpecificCode has its own channel, keyed by detailedCode, and allErrors serves as a
 * catch-all. Subscribers observe one code and may ask that its errors be kept out of allErrors.
 * Each error is wrapped in an EventWrapper, and the subscriber wrapper delivers only content not
 * yet handled.
 */
package com.lanvavel.moonlight.managers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.EventWrapper
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

object ErrorManager {
    /**
     * A LinkedHashMap keeps ErrorSpecificCode declaration order; init fills one channel per
     * detailedCode.
     */
    private val specificErrors: LinkedHashMap<String, MutableLiveData<EventWrapper<Error>>> = linkedMapOf()
    val allErrors = MutableLiveData<EventWrapper<Error>>()
    /**
     * Codes whose errors skip allErrors; entries are added here and never removed.
     */
    private val overridedErrors: MutableSet<ErrorSpecificCode> = mutableSetOf()

    init {
        ErrorSpecificCode.values().forEach { specificErrors[it.detailedCode] = MutableLiveData() }
    }

    /**
     * Store the error and dispatch it
     * @param throwable
     * @return the error
     */
    @Throws(IOException::class)
    fun storeError(throwable: Throwable): Error {
        throwable.printStackTrace()
        // Fallback message used whenever no body can be parsed; it is empty when the throwable has
        // no message.
        val body = throwable.localizedMessage ?: ""
        val error = when(throwable) {
            is HttpException -> {
                // For HTTP errors the body is parsed with the API's Retrofit converter and its
                // error field used; a missing body or null error falls back to code "0", and a
                // converter failure throws IOException as @Throws declares.
                throwable.response()?.errorBody()?.let {
                    val converter = ApiService.api.responseBodyConverter<Response<*>>(Response::class.java, emptyArray<Annotation>())
                    val response = converter.convert(it)
                    response?.error
                } ?: Error("0", body)
            }
            is SocketTimeoutException -> {
                // Uses the localized timeout string when the application instance exists.
                Error("0", AppApplication.instance?.getString(R.string.error_timeout) ?: body)
            }
            else -> Error("0", body)
        }

        // Only errors whose code matches an ErrorSpecificCode reach a specific channel; code "0"
        // reaches one only if an enum entry uses it.
        val mutableError = specificErrors[error.code]
        mutableError?.let {
            mutableError.postValue(EventWrapper(error))
        }
        // A specific error also goes to all errors unless a subscriber overrides its default display
        if (overridedErrors.none { it.detailedCode == error.code }) allErrors.postValue(EventWrapper(error))

        return error
    }

    /**
     * Bind the components
     * @param owner
     * @param errorSpecificCode
     * @param observer
     * @param overrideDefault
     */
    fun subscribeToErrorType(owner: LifecycleOwner, errorSpecificCode: ErrorSpecificCode, observer: Observer<Error>, overrideDefault: Boolean = false) {
        // The override is recorded before observing and stays for as long as ErrorManager lives,
        // even after owner is destroyed.
        if (overrideDefault) overridedErrors.add(errorSpecificCode)
        // Each call adds a separate observer on the shared channel, which LiveData removes when
        // the owner's lifecycle is destroyed.
        val liveData = specificErrors[errorSpecificCode.detailedCode]
        // Unwrap the event before handing the error to the observer
        liveData?.observe(owner, Observer<EventWrapper<Error>> { event ->
            event?.getContentIfNotHandled()?.let { observer.onChanged(it) }
        })
    }
}
