package com.lanvavel.moonlight

import android.app.Application
import android.util.Log
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.yariksoffice.lingver.Lingver
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AppApplication : Application() {

    companion object {
        /**
         * Set first in onCreate, so views and managers can reach the application's resources
         */
        var instance: AppApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        Lingver.init(this)
        FacebookSdk.sdkInitialize(this)
        FirebaseApp.initializeApp(this)

        // Request errors are handed to ErrorManager by the view models before they reach an
        // unhandled subscriber, so they are only logged here
        RxJavaPlugins.setErrorHandler { error ->
            Log.w(AppApplication::class.java.simpleName, (error as? OnErrorNotImplementedException)?.cause ?: error)
        }

        startKoin {
            androidContext(this@AppApplication)
            modules(listOf(
                managerModule, billingManagerModule, localeModule, live2dManagerModule, eventModule,
                bankTransactionModule, facebookModule, episodeReportModule, faqModule, homeModule,
                userModule, storylineModule, supportModule, marketingModule, musicManagerModule,
                npcModule, pictureModule, profileModule, ratingManagerModule, replayModule,
                sessionModule, soundManagerModule, storyModule
            ))
        }
    }
}
