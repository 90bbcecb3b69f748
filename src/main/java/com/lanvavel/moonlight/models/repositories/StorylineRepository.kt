/*
 * Fetches the published storylines, each with its vampire.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Storyline
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.StorylineWithNpc
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class StorylineRepository {
    private val mStorylineApi: Storyline = ApiService.api.create(Storyline::class.java)

    /**
     * The list comes back as StorylineWithNpc items whose npc may be null.
     */
    fun getStorylines(): Single<ResponseArray<StorylineWithNpc>> = mStorylineApi.getStorylines()
}
