/*
 * Declares Retrofit calls for the marketing endpoints. Each returns an RxJava Single that emits
 * one decoded response or an error, and the request runs only when the Single is subscribed.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.DoubledLevel
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseLong
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface Marketing {

    /**
     * The entity type is fully qualified because this interface has the same simple name.
     */
    @POST("marketing/free-level")
    fun freeLevel(): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Marketing>>

    @FormUrlEncoded
    @POST("marketing/ad-reward")
    fun validateNewAdReward(
        @Field("amount") amount: Int
    ): Single<ResponseLong>

    @GET("marketing/bank/doubled-levels")
    fun getDoubledLevels(): Single<ResponseArray<DoubledLevel>>

}
