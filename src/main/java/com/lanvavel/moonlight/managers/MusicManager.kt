package com.lanvavel.moonlight.managers

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.EventWrapper
import com.lanvavel.moonlight.utils.downloadFile
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Fetches the music tracks into the files MusicService plays: filesDir/<type>/<id>-<security>.mp3.
 */
class MusicManager(private val mContext: Context) {
    private val isUpToDateHolder: MutableLiveData<EventWrapper<Boolean>> = MutableLiveData()

    /**
     * Only the result of the latest request is posted, so a slow earlier download cannot announce
     * a track that is not there yet.
     */
    @Volatile
    private var lastRequest: Music? = null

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
     * Download the track unless it is already there, then post true (false if the download failed)
     * @param music
     */
    fun updateMusicResources(music: Music) {
        lastRequest = music
        val file = File("${mContext.filesDir}/${music.type}", "${music.id}-${music.security}.mp3")
        Single.fromCallable {
            file.exists() || downloadFile("${ApiService.assetUrl}${music.type}/${music.id}-${music.security}.mp3", file)
        }.subscribeOn(Schedulers.io()).subscribe({ isUpToDate ->
            if (lastRequest == music) isUpToDateHolder.postValue(EventWrapper(isUpToDate))
        }, {
            if (lastRequest == music) isUpToDateHolder.postValue(EventWrapper(false))
        })
    }
}
