/*
 * Links or unlinks a Facebook account on the current player through the Facebook endpoint.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Facebook
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class FacebookRepository {
    private val mFacebookApi: Facebook = ApiService.api.create(Facebook::class.java)

    /**
     * Linking answers with a Session.
     */
    fun link(facebookId: String, accessToken: String): Single<Response<Session>> = mFacebookApi.link(facebookId, accessToken)

    /**
     * Unlinking takes no argument and the answer carries no data.
     */
    fun unlink(): Single<ResponseEmpty> = mFacebookApi.unlink()
}
