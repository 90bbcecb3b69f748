/*
 * Moves the story forward through the Story endpoint. Every call answers with the next StoryData,
 * whose concrete class (DialogScene, Place or Null) StoryData.Deserializer picks from the JSON
 * "type" field.
 */
package com.lanvavel.moonlight.models.repositories

import android.app.Application
import com.lanvavel.moonlight.models.endpoints.Story
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class StoryRepository(mApplication: Application) {
    private val mStoryApi: Story = ApiService.api.create(Story::class.java)

    fun getStory(): Single<Response<StoryData>> = mStoryApi.getStory()

    fun episodeStart(): Single<Response<StoryData>> = mStoryApi.episodeStart()

    fun end(): Single<Response<StoryData>> = mStoryApi.end()

    /**
     * Sends the id of the place the player chose.
     */
    fun move(placeId: Int): Single<Response<StoryData>> = mStoryApi.move(placeId)

    /**
     * Sends the id of the dialog the player picked.
     */
    fun talk(dialogId: Int): Single<Response<StoryData>> = mStoryApi.talk(dialogId)
}
