package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import io.reactivex.Single
import retrofit2.http.GET

interface EpisodeReport {

    /**
     * The entity EpisodeReport is written fully qualified because this interface's own name
     * shadows it.
     */
    @GET("story/report")
    fun getStatistics(): Single<Response<com.lanvavel.moonlight.models.entities.replay.EpisodeReport>>

}
