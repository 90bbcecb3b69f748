/*
 * Fetches the FAQ entries as a list.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Faq
import com.lanvavel.moonlight.models.entities.FaqData
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class FaqRepository {
    private val mFaqApi: Faq = ApiService.api.create(Faq::class.java)

    /**
     * The Single is returned unsubscribed, so the caller starts the request.
     */
    fun getData(): Single<ResponseArray<FaqData>> = mFaqApi.getData()
}
