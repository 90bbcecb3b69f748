/*
 * Exposes the repository's pictures and album as LiveData by adapting each reactive stream with
 * LiveDataReactiveStreams and then mapping every emitted value to its data field.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations

import com.lanvavel.moonlight.models.entities.AlbumPicture
import com.lanvavel.moonlight.models.entities.Pictures
import com.lanvavel.moonlight.models.repositories.PictureRepository

class PictureViewModel(private val mRepository: PictureRepository) : ApplicationViewModel() {

    // doCustomSubscribe sets up the threading and turns errors into an error response
    val pictures : LiveData<Pictures>
        get() = mRepository.getPictures()
                .doCustomSubscribe()
                .toFlowable()
                .let { LiveDataReactiveStreams.fromPublisher(it) }
                .let {
                    // Observers see only input.data, so a value that is emitted without data
                    // reaches them as null.
                    Transformations.map(it) { input ->
                        input.data
                    }
                }

    /**
     * Like pictures, this is a custom getter, so each read calls the repository again and returns
     * a new LiveData; read it once and keep the result.
     */
    val album : LiveData<List<AlbumPicture>>
        get() = mRepository.getAlbum()
                .doCustomSubscribe()
                .let { LiveDataReactiveStreams.fromPublisher(it.toFlowable()) }
                .let {
                    Transformations.map(it) { input ->
                        input.data
                    }
                }

}
