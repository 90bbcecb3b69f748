/*
 * Loads the user session off the main thread, forwards its ad reward view setting to the remote
 * config countdown, and hands observers only the session data.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.repositories.UserRepository
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserViewModel(private val mRepository: UserRepository): ApplicationViewModel(){

    fun getUser(): LiveData<Session?> {
        // Each call builds a new LiveData, which subscribes to the repository request when it
        // becomes active.
        val data = LiveDataReactiveStreams.fromPublisher(
            mRepository.getUser().subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe().doOnSuccess {
                    // Passes null when data or currentMarketing is missing.
                    RemoteConfigService.updateCountdown(it.data?.currentMarketing?.adRewardView)
                }.toFlowable()
        )
        return Transformations.map(data) {
            // Null when the response has no data.
            it.data
        }
    }

}
