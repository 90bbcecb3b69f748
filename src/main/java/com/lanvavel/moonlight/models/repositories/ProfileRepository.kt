/*
 * Sends the player's account edits to the Profile endpoint. Each call returns a ResponseEmpty
 * Single that the caller subscribes.
 */
package com.lanvavel.moonlight.models.repositories

import android.app.Application
import com.lanvavel.moonlight.models.endpoints.Profile
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class ProfileRepository(mApplication: Application) {
    private val mProfileApi: Profile = ApiService.api.create(Profile::class.java)

    fun putAccount(firstname: String): Single<ResponseEmpty> = mProfileApi.putAccount(firstname)

    /**
     * Both nullable arguments are passed to the endpoint as they are, so the caller decides
     * whether to send them.
     */
    fun editPassword(oldPassword: String?, newPassword: String, accessToken: String?): Single<ResponseEmpty> =
            mProfileApi.editPassword(oldPassword, newPassword, accessToken)

    /**
     * The password and accessToken may be null and are forwarded unchanged.
     */
    fun editEmail(newEmail: String, password: String?, accessToken: String?): Single<ResponseEmpty> =
            mProfileApi.editEmail(newEmail, password, accessToken)

    fun deleteAccount(): Single<ResponseEmpty> = mProfileApi.deleteAccount()

    /**
     * The avatar is sent as its integer id.
     */
    fun editAvatar(avatar: Int): Single<ResponseEmpty> = mProfileApi.editAvatar(avatar)
}
