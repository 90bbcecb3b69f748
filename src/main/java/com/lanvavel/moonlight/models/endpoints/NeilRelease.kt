/*
 * Retrofit calls for the bank bonus event under bank/ paths: read the bonus levels, read the
 * pending bonuses, then credit one to a storyline. Unlike Corona2, the levels come wrapped in a
 * Response model rather than a primitive array.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.NeilReleaseLevelsModel
import com.lanvavel.moonlight.models.entities.NeilReleasePendingModel
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface NeilRelease {

    @GET("bank/bonus/levels")
    fun getAvailableBankBonusLevels(): Single<Response<NeilReleaseLevelsModel>>

    @GET("bank/bonus/pending")
    fun getPendingBankBonuses(): Single<Response<NeilReleasePendingModel>>

    /**
     * transactionId is the one a pending bonus carries, and the answer is the updated Player.
     */
    @FormUrlEncoded
    @POST("bank/bonus/credit")
    fun creditBonus(
        @Field("transactionId") transactionId: Int,
        @Field("storyline") targetStorylineSlug: String
    ): Single<Response<Player>>

}
