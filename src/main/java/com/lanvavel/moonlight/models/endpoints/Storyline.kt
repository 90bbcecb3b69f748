/*
 * Retrofit call that lists every storyline, each paired with its NPC.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.StorylineWithNpc
import io.reactivex.Single
import retrofit2.http.GET

interface Storyline {

    @GET("storylines")
    fun getStorylines(): Single<ResponseArray<StorylineWithNpc>>

}
