/*
 * Collects every login, registration and logout call of the Session endpoint. Most calls answer
 * with a Session in a Response, while the email checks, the password reminder and logout answer
 * with a ResponseEmpty. The Singles are returned unsubscribed, so a caller usually runs them
 * through doCustomSubscribe, which turns a failure into a response carrying the error.
 */
package com.lanvavel.moonlight.models.repositories

import android.app.Application
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class SessionRepository(mApplication: Application) {
    /**
     * The endpoint is fully qualified because the entity Session is imported under the same name.
     */
    private val mSessionApi = ApiService.api.create(com.lanvavel.moonlight.models.endpoints.Session::class.java)

    /**
     * login and signin take the same email and password arguments but call separate endpoint
     * methods.
     */
    fun login(email: String, password: String): Single<Response<Session>> = mSessionApi.login(email, password)

    fun loginFacebook(facebookId: String, accessToken: String): Single<Response<Session>> =
            mSessionApi.loginFacebook(facebookId, accessToken)

    /**
     * firstName, email and dialogPrice may be null and are sent as given, while playerGroup is
     * required.
     */
    fun fastRegisterFacebook(facebookId: String, accessToken: String, firstName: String?, email: String?, dialogPrice: Int?, playerGroup: String): Single<Response<Session>> =
            mSessionApi.fastRegisterFacebook(facebookId, accessToken, firstName, email, dialogPrice, playerGroup)

    /**
     * Creates an account from only a first name; fastSigninCompleted later adds an email and
     * password.
     */
    fun fastSignin(firstName: String, dialogPrice: Int?, playerGroup: String): Single<Response<Session>> =
            mSessionApi.fastSignin(firstName, dialogPrice, playerGroup)

    fun fastSigninCompleted(email: String, password: String): Single<Response<Session>> =
            mSessionApi.fastSigninCompleted(email, password)

    fun signin(email: String, password: String): Single<Response<Session>> = mSessionApi.signin(email, password)

    /**
     * The email may be null, while the Facebook id and token are required.
     */
    fun finalizeAccountWithFacebook(email: String?, facebookId: String, accessToken: String): Single<Response<Session>> =
            mSessionApi.finalizeAccountWithFacebook(email, facebookId, accessToken)

    /**
     * Only the error of the ResponseEmpty tells whether the check failed.
     */
    fun checkEmail(email: String): Single<ResponseEmpty> = mSessionApi.checkEmail(email)

    fun forgottenPassword(email: String): Single<ResponseEmpty> = mSessionApi.forgottenPassword(email)

    /**
     * The keys are read now: the player's keys are removed before the request is sent
     */
    fun logout(): Single<ResponseEmpty> = mSessionApi.logout(ApiService.publicKey, ApiService.privateKey)
}
