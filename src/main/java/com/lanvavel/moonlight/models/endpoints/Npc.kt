package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.models.entities.ResponseArray
import io.reactivex.Single
import retrofit2.http.GET

interface Npc {

    @GET("npcs")
    fun getNpcs(): Single<ResponseArray<PublicNpc>>

    /**
     * The entity Npc is written fully qualified because this interface's own name shadows it.
     */
    @GET("npcs/intro")
    fun getIntroNpcs(): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Npc>>

    @GET("npcs/story")
    fun getStoryNPCs(): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Npc>>

}
