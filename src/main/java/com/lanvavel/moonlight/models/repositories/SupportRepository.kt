/*
 * Sends a player's support question to the Support endpoint.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Support
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class SupportRepository {
    private val mSupportApi: Support = ApiService.api.create(Support::class.java)

    /**
     * The question is identified by questionId and sent with the free-text message.
     */
    fun addQuestion(questionId: Int, message: String): Single<ResponseEmpty> = mSupportApi.addQuestion(questionId, message)
}
