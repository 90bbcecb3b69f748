/*
 * Retrofit calls that attach or detach a Facebook account: link posts the Facebook id and access
 * token as form fields and answers with a Session, and unlink posts no body.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.Session
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Facebook {

    @FormUrlEncoded
    @POST("facebook/link")
    fun link(
        @Field("facebookId") facebookId: String,
        @Field("accessToken") accessToken: String
    ): Single<Response<Session>>

    @POST("facebook/unlink")
    fun unlink(): Single<ResponseEmpty>

}
