/*
 * Decides which screen the app opens with and gathers its start-up data before handing over. After
 * the API services, ad SDK and remote config are set up, the remote-config callback creates an
 * intent for LoginActivity. That intent is pointed at HomeActivity whenever API keys are known.
 * The user load and the intro NPC load then run side by side, each adding its view model class to
 * viewModelState when it ends, either with data or with an error. Only when both classes are
 * present is the intent started and this activity finished.
 */
package com.lanvavel.moonlight.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.viewmodels.ApplicationViewModel
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.api.BankApiService
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.lanvavel.moonlight.views.ActionPointView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LauncherActivity : BaseActivity() {
    private var mActivityIntent: Intent? = null
    private var mSession: Session? = null
    private val mLocaleManager by inject<LocaleManager>()
    private val mUserViewModel by viewModel<UserViewModel>()
    private val mNpcViewModel by viewModel<NpcViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_Launcher)
        super.onCreate(savedInstanceState)

        ApiService.reloadService(this)
        BankApiService.reload(this)
        AppLovinSdk.initializeSdk(this)
        RemoteConfigService.setMinimumServiceFetchInterval().getRemoteValues {
            // Until this callback runs, mActivityIntent is null and the setClass and putExtra calls
            // elsewhere do nothing.
            mActivityIntent = Intent(this, LoginActivity::class.java)
            waitForActivities()
        }
    }

    private fun waitForActivities() {
        // Called before any user load starts, so the observer is in place when user data arrives.
        ActionPointView.setupObserver(mUserViewModel)

        val apiKeys = mAppManager.getApiKeys(intent);
        // Set once the sister apps' keys have been looked for, which happens on the first launch only
        val pref = mAppManager.getPref("first_launch", false) as Boolean
        if(!pref){
            mAppManager.setPref("first_launch", true)
        }
        // Keys already held by ApiService take precedence over keys carried by the launching
        // intent, and both keys of a pair must differ from "anonymous".
        if(ApiService.publicKey != "anonymous" && ApiService.privateKey != "anonymous") {
            mActivityIntent?.setClass(this, HomeActivity::class.java)
            loadUserData()
        } else if(apiKeys.second != "anonymous" && apiKeys.first != "anonymous") {
            // The keys are copied into ApiService so the user load that follows authenticates with
            // them.
            ApiService.publicKey = apiKeys.first
            ApiService.privateKey = apiKeys.second

            mActivityIntent?.setClass(this, HomeActivity::class.java)
            loadUserData()
        } else {
            // With no usable keys, the user step counts as done at once and the destination stays
            // LoginActivity.
            assertViewModelFinished(UserViewModel::class.java)
        }

        // An NPC error counts as completion too, so the launch does not wait on a failed intro
        // load.
        mNpcViewModel.error.observe(this) {
            assertViewModelFinished(NpcViewModel::class.java)
        }

        checkIntroNpc()
    }

    private fun loadUserData() {
        mUserViewModel.getUser().observe(this) { session ->
            if(session != null) {
                mSession = session;
                mActivityIntent?.putExtra("session", session)

                // The user step completes only after a second remote-config fetch with the default
                // interval returns.
                RemoteConfigService.setDefaultServiceFetchInterval().getRemoteValues {
                    assertViewModelFinished(UserViewModel::class.java)
                }
            }
        }
        // A user error still counts as completion, so a failed load cannot block the launch.
        mUserViewModel.error.observe(this) {
            assertViewModelFinished(UserViewModel::class.java)
        }
    }

    private fun checkIntroNpc() {
        mNpcViewModel.getIntroNpcs().observe(this) { introNpcs ->
            introNpcs?.let {
                // The extra needs an ArrayList; a null list adds no extra but still completes the
                // NPC step.
                mActivityIntent?.putParcelableArrayListExtra("introNpcs", ArrayList(it))
            }

            assertViewModelFinished(NpcViewModel::class.java)
        }
    }

    /**
     * Holds the view model classes that have reported; a class that reports again is not added
     * twice.
     */
    private val viewModelState = mutableSetOf<Class<out ApplicationViewModel>>()
    private val valideViewModelState = setOf<Class<out ApplicationViewModel>>(UserViewModel::class.java, NpcViewModel::class.java)

    // Starts the next activity once every required view model has reported completion
    private fun assertViewModelFinished(viewModelType: Class<out ApplicationViewModel>) {
        if(!viewModelState.contains(viewModelType)) {
            viewModelState.add(viewModelType)
        }

        // For example, once NpcViewModel alone has reported, the set lacks UserViewModel and the
        // method returns; the later UserViewModel call completes the set.
        if(!viewModelState.distinct().containsAll(valideViewModelState)) {
            return;
        }

        startActivity(mActivityIntent)
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is replaced by one carrying the LocaleManager locale; a null newBase
        // throws here.
        super.attachBaseContext(mLocaleManager.setLocale(newBase!!))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the locale again after a configuration change.
        mLocaleManager.setLocale(this)
    }
}
