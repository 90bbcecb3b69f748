/*
 * Retrofit call that fetches the support FAQ as an array of sections, each with its questions.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.FaqData
import com.lanvavel.moonlight.models.entities.ResponseArray
import io.reactivex.Single
import retrofit2.http.GET

interface Faq {

    @GET("support/faq")
    fun getData(): Single<ResponseArray<FaqData>>

}
