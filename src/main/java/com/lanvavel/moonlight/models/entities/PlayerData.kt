/*
 * Keeps the current Session in memory and posts every replacement to observableSession for
 * observers. Registration and Facebook status come from the session user's flags. reset clears
 * state, installs a fresh Session and tells RemoteConfigService the player disconnected.
 */
package com.lanvavel.moonlight.models.entities

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.services.firebase.RemoteConfigService

class PlayerData {

    private var isRegistered = false

    val observableSession = MutableLiveData<Session>()

    var hasData: Boolean = true
    private var _email: String = ""
    var session: Session = Session()
        set(value) {
            field = value
            // postValue delivers asynchronously on the main thread, so if two values are posted
            // before delivery, observers receive only the last one.
            observableSession.postValue(value)
        }

    val email: String
        get() = session.user.authentification.email ?: ""


    fun isFacebookUser(): Boolean {
        return session.user.hasFacebookId
    }

    fun isRegistered(): Boolean {
        return session.user.hasPassword || session.user.hasFacebookId
    }


    fun reset() {
        hasData = false
        // This clears the flag on the old session and posts it before the fresh Session below
        // replaces it.
        setFacebookUser(false)
        _email = ""
        session = Session()
        RemoteConfigService.playerDisconnect()
    }

    fun setFacebookUser(hasFacebookId: Boolean) {
        session.user.hasFacebookId = hasFacebookId
        observableSession.postValue(session)

    }


    override fun toString(): String {
        return "hasData=$hasData, isRegistered=${isRegistered()}, isFacebookUser=${isFacebookUser()}, email=$email, session=$session"
    }

}
