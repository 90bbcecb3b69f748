/*
 * Starts or restarts replays through the Replay endpoint.
 */
package com.lanvavel.moonlight.models.repositories

import android.app.Application
import com.lanvavel.moonlight.models.endpoints.Replay
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class ReplayRepository(mApplication: Application) {
    private val mReplayApi: Replay = ApiService.api.create(Replay::class.java)

    /**
     * Starts the replay of the episode with the given id.
     */
    fun startReplay(episodeId: Int): Single<ResponseEmpty> = mReplayApi.startReplay(episodeId)

    /**
     * Restarts the intro and takes no argument.
     */
    fun restartIntro(): Single<ResponseEmpty> = mReplayApi.restartIntro()

    /**
     * Restarts the storyline of the X-Storyline header.
     */
    fun restartStoryline(): Single<ResponseEmpty> = mReplayApi.restartStoryline()
}
