/*
 * Drives Facebook sign-in, account linking and unlinking for a player, and reports outcomes
 * through LiveData fields. login and link each register a callback on the LoginManager singleton
 * with this view model's callbackManager, start a login asking for the "email" permission, and on
 * success run a Graph "me" request for name and email. login publishes the profile to
 * facebookInfo, while link hands the token to the repository and posts the result to linkSuccess.
 * link and unlink set the player's Facebook-user flag from whether the repository result carries
 * an error. Login callbacks depend on activity results being passed to callbackManager, which
 * nothing in this class does.
 */
package com.lanvavel.moonlight.models.viewmodels

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.Facebook
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.repositories.FacebookRepository
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class FacebookViewModel(val mPlayerData: PlayerData, internal val mRepository: FacebookRepository) : ApplicationViewModel() {

    var callbackManager: CallbackManager = CallbackManager.Factory.create()
    var facebookInfo: MutableLiveData<Facebook> = MutableLiveData()
    var linkSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var unlinkSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Uses value rather than postValue, so the clear happens at once on the calling thread.
     */
    override fun reset() {
        super.reset()

        this.facebookInfo.value = null
    }

    fun login(activity: Activity) {
        LoginManager.getInstance().registerCallback(this.callbackManager, object: FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                val accessToken = result?.accessToken

                // When the token or user id is missing, nothing is posted at all, so observers see
                // no change.
                if(accessToken?.userId != null && accessToken.token != null) {

                    val request: GraphRequest = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
                        try {
                            Log.println(Log.WARN, "facebooktag", jsonObject.toString())
                            // A response without an id leaves facebookInfo and the Facebook-user
                            // flag unchanged. If jsonObject is null, the exception is caught and nothing
                            // changes.
                            if(jsonObject.has("id")) {
                                handleSignInResultFacebook(jsonObject, accessToken)
                                mPlayerData.setFacebookUser(true)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val parameters = Bundle()
                    // Restricts the Graph response to these two fields, which
                    // handleSignInResultFacebook then reads alongside the id check.
                    parameters.putString("fields", "name,email")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }
            override fun onCancel() {
            }
            override fun onError(exception: FacebookException) {
                Log.println(Log.WARN, "facebooktag", exception.toString())
                // The player is told the sign-in service failed
                postError(exception)
            }
        })

        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
    }

    fun logout() {
        // Revokes the app's permissions with a DELETE on the current token; the callback then logs
        // out locally and clears state without checking the response.
        val request: GraphRequest = GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE) {
            LoginManager.getInstance().logOut()
            this.reset()
        }
        request.executeAsync()
    }

    fun link(activity: Activity) {
        LoginManager.getInstance().registerCallback(this.callbackManager, object: FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                val accessToken = result?.accessToken

                // Unlike onCancel and onError, this path posts nothing to linkSuccess when the
                // token or user id is missing.
                if(accessToken?.userId != null && accessToken.token != null) {
                    val request: GraphRequest = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
                        try {
                            Log.println(Log.WARN, "facebooktag", jsonObject.toString())
                            if (jsonObject.has("id")) {
                                // The server link uses the id and token from the login result, not
                                // from the Graph response; the response only has to contain an id.
                                mRepository.link(accessToken.userId, accessToken.token)
                                        .subscribeOn(Schedulers.single())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doCustomSubscribe()
                                        .doOnSuccess {
                                            // The flag and linkSuccess always agree: both are true
                                            // only when the repository result has no error.
                                            mPlayerData.setFacebookUser(it.error == null)
                                            this@FacebookViewModel.linkSuccess.postValue(it.error == null)
                                        }
                                        .subscribe()
                            } else {
                                // A Graph response without an id is reported as a failed link.
                                this@FacebookViewModel.linkSuccess.postValue(false)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            this@FacebookViewModel.linkSuccess.postValue(false)
                        }
                    }
                    val parameters = Bundle()
                    parameters.putString("fields", "name,email")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }
            override fun onCancel() {
                // Cancelling counts as failure so a waiting observer still receives a definite
                // false.
                this@FacebookViewModel.linkSuccess.postValue(false)
            }
            override fun onError(exception: FacebookException) {
                Log.println(Log.WARN, "facebooktag", exception.toString())
                // The player is told the sign-in service failed
                postError(exception)
                this@FacebookViewModel.linkSuccess.postValue(false)
            }
        })

        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
    }

    fun unlink() {
        mRepository.unlink()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .doOnSuccess {
                    // The account stays a Facebook user only if unlinking failed
                    mPlayerData.setFacebookUser(it.error != null)
                    // This is the inverse of the flag set above: with no error, the flag becomes
                    // false and unlinkSuccess becomes true.
                    this@FacebookViewModel.unlinkSuccess.postValue(it.error == null)
                }
                .subscribe()
    }

    /**
     * Builds the profile in the order name, email, token, user id; optString returns a default
     * instead of throwing when a field is absent, and postValue lets the Graph callback thread
     * publish the result.
     */
    private fun handleSignInResultFacebook(jsonObject: JSONObject, accessToken: AccessToken) {
        this.facebookInfo.postValue(
                Facebook(jsonObject.optString("name"),
                jsonObject.optString("email"),
                accessToken.token,
                accessToken.userId)
        )
    }
}
