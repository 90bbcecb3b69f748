/*
 * Fetches the player's pictures through the Picture endpoint.
 */
package com.lanvavel.moonlight.models.repositories

import android.app.Application
import com.lanvavel.moonlight.models.endpoints.Picture
import com.lanvavel.moonlight.models.entities.AlbumPicture
import com.lanvavel.moonlight.models.entities.Pictures
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.services.api.ApiService
import io.reactivex.Single

class PictureRepository(mApplication: Application) {
    private val mPictureApi: Picture = ApiService.api.create(Picture::class.java)

    /**
     * The pictures come back as one Pictures object inside a Response.
     */
    fun getPictures(): Single<Response<Pictures>> = mPictureApi.getPictures()

    /**
     * The album comes back as a list of AlbumPicture.
     */
    fun getAlbum(): Single<ResponseArray<AlbumPicture>> = mPictureApi.getAlbum()
}
