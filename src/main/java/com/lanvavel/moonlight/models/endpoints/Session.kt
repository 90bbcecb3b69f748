/*
 * Declares the session HTTP calls, whose implementation Retrofit builds: login, registration,
 * Facebook sign-in, email check, password reset and logout. Each call returns an RxJava Single
 * that emits one parsed response or an error once subscribed. All calls but logout are
 * form-encoded POSTs; logout sends only headers.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface Session {

    /**
     * The entity Session is written fully qualified because this interface's own name shadows it.
     * A null field is left out of the form.
     */
    @FormUrlEncoded
    @POST("session/login")
    fun login(
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    @FormUrlEncoded
    @POST("session/login/facebook")
    fun loginFacebook(
        @Field("facebookId") facebookId: String,
        @Field("accessToken") accessToken: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    /**
     * firstName, email and dialogPrice are nullable, so this registration can carry just
     * facebookId, accessToken and playerGroup.
     */
    @FormUrlEncoded
    @POST("session/register/facebook")
    fun fastRegisterFacebook(
        @Field("facebookId") facebookId: String,
        @Field("accessToken") accessToken: String,
        @Field("firstName") firstName: String?,
        @Field("email") email: String?,
        @Field("dialogPrice") dialogPrice: Int?,
        @Field("playerGroup") playerGroup: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    /**
     * firstName and playerGroup are required here; dialogPrice may be null.
     */
    @FormUrlEncoded
    @POST("session/register/fast")
    fun fastSignin(
        @Field("firstName") firstName: String,
        @Field("dialogPrice") dialogPrice: Int?,
        @Field("playerGroup") playerGroup: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    @FormUrlEncoded
    @POST("session/register/complete")
    fun fastSigninCompleted(
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    @FormUrlEncoded
    @POST("session/register")
    fun signin(
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    /**
     * email is nullable, so the account can be completed from the Facebook credentials alone.
     */
    @FormUrlEncoded
    @POST("session/register/complete/facebook")
    fun finalizeAccountWithFacebook(
        @Field("email") email: String?,
        @Field("facebookId") facebookId: String,
        @Field("accessToken") accessToken: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    /**
     * Returns ResponseEmpty rather than a Session, so callers get only success or failure.
     */
    @FormUrlEncoded
    @POST("session/check-email")
    fun checkEmail(
        @Field("email") email: String
    ): Single<ResponseEmpty>

    @FormUrlEncoded
    @POST("session/forgotten-password")
    fun forgottenPassword(
        @Field("email") email: String
    ): Single<ResponseEmpty>

    @POST("session/logout")
    fun logout(@Header("X-Public-Key") publicKey: String, @Header("X-Private-Key") privateKey: String): Single<ResponseEmpty>

}
