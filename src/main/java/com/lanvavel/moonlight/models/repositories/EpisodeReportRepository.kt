package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.replay.EpisodeReport
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class EpisodeReportRepository {
    /**
     * The endpoint is fully qualified because the entity EpisodeReport is imported under the same
     * name.
     */
    private val mEpisodeReportApi = ApiService.api.create(com.lanvavel.moonlight.models.endpoints.EpisodeReport::class.java)

    fun getStatistics(): Single<Response<EpisodeReport>> = mEpisodeReportApi.getStatistics()
}
