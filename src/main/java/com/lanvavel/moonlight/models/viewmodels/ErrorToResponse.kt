/*
 * Turns a Throwable into a response object whose error field holds the result of
 * viewModel.postError(error) and whose data is empty, zero or null. This lets an RxJava stream use
 * it with onErrorReturn and emit a value instead of ending with an error.
 */
package com.lanvavel.moonlight.models.viewmodels

import android.os.Parcelable
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
import io.reactivex.functions.Function
import java.io.IOException

class ErrorToResponse<T, R>(private val viewModel: ApplicationViewModel) : Function<Throwable, T>
{
    @Throws(IOException::class)
    override fun apply(error: Throwable): T
    {
        // Each branch calls postError exactly once while building the fallback. The cast to T is
        // unchecked, so a type mismatch shows up only where the value is later used.
        return when
        {
            Response::class == ResponseEmpty::class -> ResponseEmpty(error = viewModel.postError(error), data = null) as T
            Response::class == ResponseArray::class -> ResponseArray<Parcelable>(error = viewModel.postError(error), data = emptyList()) as T
            Response::class == ResponseLong::class -> ResponseLong(error = viewModel.postError(error), data = 0L) as T
            Response::class == ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = viewModel.postError(error), data = emptyList()) as T
            else -> Response<Parcelable>(error = viewModel.postError(error), data = null) as T
        }
    }
}
