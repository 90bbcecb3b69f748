/*
 * Retrofit reads for the player's pictures: getPictures answers one Pictures object, and getAlbum
 * answers the journal album as one AlbumPicture per slot.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.AlbumPicture
import com.lanvavel.moonlight.models.entities.Pictures
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import io.reactivex.Single
import retrofit2.http.GET

interface Picture {

    @GET("pictures")
    fun getPictures(): Single<Response<Pictures>>

    @GET("pictures/album")
    fun getAlbum(): Single<ResponseArray<AlbumPicture>>

}
