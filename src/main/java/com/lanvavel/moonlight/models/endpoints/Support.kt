/*
 * Retrofit call that sends the player's message to support about one FAQ question, named by its
 * id, as form fields.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseEmpty
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Support {

    @FormUrlEncoded
    @POST("support/question")
    fun addQuestion(
        @Field("questionId") questionId: Int,
        @Field("message") message: String
    ): Single<ResponseEmpty>

}
