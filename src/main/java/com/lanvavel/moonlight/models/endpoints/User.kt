package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import io.reactivex.Single
import retrofit2.http.GET

interface User {

    /**
     * The session of the account the request's keys belong to.
     */
    @GET("user")
    fun getUser(): Single<Response<Session>>

}
