/*
 * Reads the current account back from the User endpoint.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.User
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class UserRepository {
    private val mUserApi: User = ApiService.api.create(User::class.java)

    /**
     * The answer is a Session, not a bare user, so it is read like a login result.
     */
    fun getUser(): Single<Response<Session>> = mUserApi.getUser()
}
