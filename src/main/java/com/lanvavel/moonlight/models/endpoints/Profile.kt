/*
 * Retrofit calls that change the logged-in account: first name, password, email and avatar, or
 * delete it. Each answers a ResponseEmpty, so callers learn only whether it succeeded or which
 * error came back.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseEmpty
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT

interface Profile {

    @FormUrlEncoded
    @PUT("account")
    fun putAccount(
        @Field("firstname") firstname: String
    ): Single<ResponseEmpty>

    /**
     * A Facebook account without a password sends its access token instead of the old password.
     */
    @FormUrlEncoded
    @PUT("account/password")
    fun editPassword(
        @Field("oldPassword") oldPassword: String?,
        @Field("newPassword") newPassword: String,
        @Field("accessToken") accessToken: String?
    ): Single<ResponseEmpty>

    @FormUrlEncoded
    @PUT("account/email")
    fun editEmail(
        @Field("email") email: String,
        @Field("password") password: String?,
        @Field("accessToken") accessToken: String?
    ): Single<ResponseEmpty>

    @DELETE("account")
    fun deleteAccount(): Single<ResponseEmpty>

    /**
     * The avatar is sent as a number, not as an image upload.
     */
    @FormUrlEncoded
    @PUT("account/avatar")
    fun editAvatar(
        @Field("avatar") avatar: Int
    ): Single<ResponseEmpty>

}
