/*
 * Retrofit calls that rewind the story: replay one episode by its id, or restart the intro or the
 * storyline. Each answers only a ResponseEmpty.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseEmpty
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Replay {

    @FormUrlEncoded
    @POST("replay/episode")
    fun startReplay(
        @Field("episodeId") episodeId: Int
    ): Single<ResponseEmpty>

    @POST("replay/intro")
    fun restartIntro(): Single<ResponseEmpty>

    @POST("replay/storyline")
    fun restartStoryline(): Single<ResponseEmpty>

}
