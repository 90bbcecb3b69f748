package com.lanvavel.moonlight.services.api

import android.content.Context
import com.google.gson.Gson
import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the game server's Retrofit instance and the values every request carries: the player's
 * api keys and the storyline being played ("1" is the intro, "4" the main storyline).
 */
object ApiService {
    /**
     * Built by reloadService; the repositories create their endpoints from it.
     */
    lateinit var api: Retrofit
        private set

    /**
     * The headers are read on each request, so a key or storyline change applies to the next call
     * without rebuilding the service.
     */
    var publicKey: String = Config.PUBLIC_KEY_ANONYMOUS
    var privateKey: String = Config.PRIVATE_KEY_ANONYMOUS
    var storyLine: String = BuildConfig.STORY_LINE.toString()

    private var baseUrl: String = ""

    val assetUrl: String
        get() = "${baseUrl}assets/"

    val cguUrl: String
        get() = "${baseUrl}cgu"

    val faqUrl: String
        get() = "${baseUrl}faq"

    /**
     * Builds the service on the base url of the resources.
     */
    fun reloadService(context: Context) {
        baseUrl = context.getString(R.string.api_base_url)
        api = build(baseUrl)
    }

    /**
     * Puts both keys back to the anonymous ones, so the next requests are made as a visitor.
     */
    fun deleteKeys(@Suppress("UNUSED_PARAMETER") context: Context) {
        publicKey = Config.PUBLIC_KEY_ANONYMOUS
        privateKey = Config.PRIVATE_KEY_ANONYMOUS
    }

    internal fun build(url: String): Retrofit {
        val client = OkHttpClient.Builder()
                .connectTimeout(Config.REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Config.REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Config.REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    // A call may carry the keys it was made with
                    chain.proceed(chain.request().newBuilder()
                            .header("X-Public-Key", chain.request().header("X-Public-Key") ?: publicKey)
                            .header("X-Private-Key", chain.request().header("X-Private-Key") ?: privateKey)
                            .header("X-Storyline", storyLine)
                            .build())
                }
                .build()

        return Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
