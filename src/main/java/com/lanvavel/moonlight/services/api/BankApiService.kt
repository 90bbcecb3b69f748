package com.lanvavel.moonlight.services.api

import android.content.Context
import com.lanvavel.moonlight.R
import retrofit2.Retrofit

/**
 * The service the bank's transactions are notified through, on the game server's base url with the
 * same headers as ApiService.
 */
object BankApiService {
    lateinit var api: Retrofit
        private set

    fun reload(context: Context) {
        api = ApiService.build(context.getString(R.string.api_base_url))
    }
}
