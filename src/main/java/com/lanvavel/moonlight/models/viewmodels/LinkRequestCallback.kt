/*
 * Handles the result of a Graph API request: if the returned JSON has an "id", it asks the view
 * model's repository to link the account with the token's user id and token, then records whether
 * the session response carried no error in both the player data and linkSuccess. A missing "id", a
 * null JSON object or any thrown exception posts false instead.
 */
package com.lanvavel.moonlight.models.viewmodels

import android.util.Log

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse

import io.reactivex.functions.Consumer

import org.json.JSONObject

internal class LinkRequestCallback(private val viewModel: FacebookViewModel, private val accessToken: AccessToken) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        try {
            // The !! makes a null jsonObject throw, so the catch below reports it as a failed
            // link.
            Log.println(Log.WARN, "facebooktag", jsonObject!!.toString())
            if (jsonObject.has("id")) {
                with(viewModel) {
                    viewModel
                            .mRepository
                            .link(accessToken.userId, accessToken.token)
                            .doCustomSubscribe()
                            .doOnSuccess(Consumer<Response<Session>> { sessionResponse ->
                                viewModel.mPlayerData.setFacebookUser(sessionResponse.error == null)
                                // A null error counts as success, so any error posts false.
                                viewModel.linkSuccess.postValue(sessionResponse.error == null)
                            })
                            .subscribe()
                }
            } else {
                viewModel.linkSuccess.postValue(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.linkSuccess.postValue(false)
        }

    }
}
