/*
 * Retrofit calls for the second confinement event's bank bonuses: list the bonus levels, fetch the
 * pending bonuses, then credit one to a chosen storyline. Each call returns an RxJava Single that
 * emits once on subscription.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Corona2Model
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface Corona2 {

    @GET("corona2/bank/bonus/levels")
    fun getAvailableBankBonusLevels(): Single<ResponseArrayPrimitive<Int>>

    @GET("corona2/bank/bonus/pending")
    fun getPendingBankBonuses(): Single<Response<Corona2Model>>

    /**
     * Form-encoded, so transactionId and the storyline slug travel as body fields, and the answer
     * carries the updated Player.
     */
    @FormUrlEncoded
    @POST("corona2/bank/bonus/credit")
    fun creditBonus(
        @Field("transactionId") transactionId: Int,
        @Field("storyline") targetStorylineSlug: String
    ): Single<Response<Player>>

}
