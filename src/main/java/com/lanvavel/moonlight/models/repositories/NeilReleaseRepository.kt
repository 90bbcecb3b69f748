/*
 * Gives access to the Neil release bank bonus endpoints, which NeilReleaseService reads to drive
 * the home screen countdown and the pending bonus popup.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.NeilRelease
import com.lanvavel.moonlight.models.entities.NeilReleaseLevelsModel
import com.lanvavel.moonlight.models.entities.NeilReleasePendingModel
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class NeilReleaseRepository {
    private val mNeilReleaseApi: NeilRelease = ApiService.api.create(NeilRelease::class.java)

    /**
     * Each read makes a new request.
     */
    val availableBankBonusLevels: Single<Response<NeilReleaseLevelsModel>>
        get() = mNeilReleaseApi.getAvailableBankBonusLevels()

    /**
     * Like the property above, this is a getter rather than a stored value, so keep the returned
     * Single if only one request is wanted.
     */
    val pendingBankBonuses: Single<Response<NeilReleasePendingModel>>
        get() = mNeilReleaseApi.getPendingBankBonuses()

    /**
     * Credits the pending bonus identified by transactionId to the storyline with the given slug,
     * and answers with the updated Player.
     */
    fun creditBonus(transactionId: Int, targetStorylineSlug: String): Single<Response<Player>> =
            mNeilReleaseApi.creditBonus(transactionId, targetStorylineSlug)
}
