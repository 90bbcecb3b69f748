/*
 * Retrofit calls that read or advance the story. Each one, reads and moves alike, answers a
 * StoryData envelope holding the resulting moment.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.StoryData
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Every call answers the moment the player is at in the storyline of the X-Storyline header.
 */
interface Story {

    @GET("story")
    fun getStory(): Single<Response<StoryData>>

    @POST("story/episode/start")
    fun episodeStart(): Single<Response<StoryData>>

    @POST("story/end")
    fun end(): Single<Response<StoryData>>

    /**
     * placeId is the id of the Place in one of the Moves a place moment offers.
     */
    @FormUrlEncoded
    @POST("story/move")
    fun move(
        @Field("placeId") placeId: Int
    ): Single<Response<StoryData>>

    /**
     * dialogId is the id of the Dialog answer the player picked.
     */
    @FormUrlEncoded
    @POST("story/talk")
    fun talk(
        @Field("dialogId") dialogId: Int
    ): Single<Response<StoryData>>

}
