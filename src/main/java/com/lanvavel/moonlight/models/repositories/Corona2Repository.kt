/*
 * Wraps the Corona2 bank bonus endpoints. Each method returns the endpoint's Single unsubscribed,
 * so the request is subscribed by the caller.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Corona2
import com.lanvavel.moonlight.models.entities.Corona2Model
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class Corona2Repository {
    private val mCorona2Api: Corona2 = ApiService.api.create(Corona2::class.java)

    /**
     * The bonus levels come back as a list of plain integers.
     */
    fun getAvailableBankBonusLevels(): Single<ResponseArrayPrimitive<Int>> = mCorona2Api.getAvailableBankBonusLevels()

    fun getPendingBankBonuses(): Single<Response<Corona2Model>> = mCorona2Api.getPendingBankBonuses()

    /**
     * Credits the pending bonus identified by transactionId to the storyline with the given slug,
     * and the answer carries the updated Player.
     */
    fun creditBonus(transactionId: Int, targetStorylineSlug: String): Single<Response<Player>> =
            mCorona2Api.creditBonus(transactionId, targetStorylineSlug)
}
