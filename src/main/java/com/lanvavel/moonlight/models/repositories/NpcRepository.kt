package com.lanvavel.moonlight.models.repositories

import android.app.Application
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class NpcRepository(mApplication: Application) {
    /**
     * The endpoint is fully qualified because the entity Npc is imported under the same name.
     */
    private val mNpcApi = ApiService.api.create(com.lanvavel.moonlight.models.endpoints.Npc::class.java)

    fun getNpcs(): Single<ResponseArray<PublicNpc>> = mNpcApi.getNpcs()

    fun getIntroNpcs(): Single<ResponseArray<Npc>> = mNpcApi.getIntroNpcs()

    /**
     * The npcs of the storyline of the X-Storyline header.
     */
    fun getStoryNPCs(): Single<ResponseArray<Npc>> = mNpcApi.getStoryNPCs()
}
