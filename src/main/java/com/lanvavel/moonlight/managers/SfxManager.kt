package com.lanvavel.moonlight.managers

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.EventWrapper
import com.lanvavel.moonlight.utils.downloadFile
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Fetches the sound effects into the files SfxService plays: filesDir/<type>/<id>-<security>.mp3.
 */
class SfxManager(private val mContext: Context) {
    private val isUpToDateHolder: MutableLiveData<EventWrapper<Boolean>> = MutableLiveData()

    /**
     * Only the result of the latest request is posted, so a slow earlier download cannot announce
     * a sound that is not there yet.
     */
    @Volatile
    private var lastRequest: Sound? = null

    /**
     * Earlier observers for this owner are removed so repeated calls do not stack observers, and a
     * result already handled is not handed to the new observer.
     */
    fun observeUpdate(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        isUpToDateHolder.removeObservers(owner)
        isUpToDateHolder.observe(owner, Observer { event ->
            event?.getContentIfNotHandled()?.let { observer.onChanged(it) }
        })
    }

    /**
     * Download the sound unless it is already there, then post true (false if the download failed)
     * @param sound
     */
    fun updateSoundResources(sound: Sound) {
        lastRequest = sound
        val file = File("${mContext.filesDir}/${sound.type}", "${sound.id}-${sound.security}.mp3")
        Single.fromCallable {
            file.exists() || downloadFile("${ApiService.assetUrl}${sound.type}/${sound.id}-${sound.security}.mp3", file)
        }.subscribeOn(Schedulers.io()).subscribe({ isUpToDate ->
            if (lastRequest == sound) isUpToDateHolder.postValue(EventWrapper(isUpToDate))
        }, {
            if (lastRequest == sound) isUpToDateHolder.postValue(EventWrapper(false))
        })
    }
}
