/*
 * Wraps a Retrofit-generated Marketing endpoint and passes each call straight through, returning
 * its RxJava Single unchanged so callers choose when to subscribe.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Marketing
import com.lanvavel.moonlight.models.entities.DoubledLevel
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseLong

import io.reactivex.Single

import retrofit2.Retrofit

class MarketingRepository(mApiService: Retrofit) {
    private val mMarketingApi: Marketing = mApiService.create(Marketing::class.java)

    /**
     * The entity Marketing is written with its full package because the simple name already means
     * the imported endpoint interface.
     */
    fun freeLevel(): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Marketing>> = mMarketingApi.freeLevel()

    fun getDoubledLevels(): Single<ResponseArray<DoubledLevel>> = mMarketingApi.getDoubledLevels()

    fun validateNewAdReward(amount: Int) : Single<ResponseLong> =
            mMarketingApi.validateNewAdReward(amount)
}
