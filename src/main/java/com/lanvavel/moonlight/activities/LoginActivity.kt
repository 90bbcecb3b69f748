/*
 * Signs in a player with no stored keys in one of three ways, then hands them to the story or to
 * home. Each button first records its way in isRegistering, which the session and error observers
 * read to decide what an incoming session or error means. A Facebook answer triggers a Facebook
 * log-in. A session from Facebook or guest sign-up stores its keys in ApiService and in
 * preferences. A Facebook player then goes to HomeActivity, while a new player loads the intro
 * story and opens StoryActivity. A Facebook log-in error falls back to guest sign-up.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.ActivityLoginBinding
import com.lanvavel.moonlight.delegates.IDisconnectedMenuHandler
import com.lanvavel.moonlight.fragments.account.FirstnameFragment
import com.lanvavel.moonlight.fragments.alert.CguValidationFragment
import com.lanvavel.moonlight.fragments.session.LoginFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresDisconnectedFragment
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.ApplicationImageResolver
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Entry of a player without keys: terms, guest sign-up, log in with an email or Facebook
 */
class LoginActivity : ApplicationActivity(), IDisconnectedMenuHandler {

    /**
     * How the player is signing in, read by the popups opened from here
     */
    enum class LoginType {
        FAST_REGISTER,
        LOGIN,
        FACEBOOK
    }

    /**
     * Starts as LOGIN, so this activity's session observer ignores sessions that arrive before a
     * button is tapped.
     */
    var isRegistering: LoginType = LoginType.LOGIN

    private val mSessionViewModel: SessionViewModel by viewModel()
    private val mStoryViewModel: StoryViewModel by viewModel()
    private lateinit var mBinding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setViewNoConnected()
        mBinding = ActivityLoginBinding.bind(findViewById<ViewGroup>(R.id.master_content).getChildAt(0))
        mBinding.vampireImage = ApplicationImageResolver.getApplicationVampireDrawable(this)

        loadingObserver(mSessionViewModel)
        loadingObserver(mStoryViewModel)
        setupObservers()

        mBinding.loginPlay.setOnSingleClickListener {
            isRegistering = LoginType.FAST_REGISTER
            FirstnameFragment.newInstance().alertSelf(this)
        }
        mBinding.loginFacebook.setOnSingleClickListener {
            isRegistering = LoginType.FACEBOOK
            mFacebookViewModel.login(this)
        }
        mBinding.loginLogin.setOnSingleClickListener {
            isRegistering = LoginType.LOGIN
            LoginFragment().alertSelf(this)
        }

        // The terms must be accepted before anything else
        if (!(mAppManager.getPref(Config.CGU_AGREEMENT_PREF, false) as Boolean)) {
            CguValidationFragment().alertSelf(this)
        }
    }

    private fun setupObservers() {
        mSessionViewModel.sessionData.observe(this) { session ->
            // LoginFragment takes the sessions of an email log-in
            if (session == null || isRegistering == LoginType.LOGIN) return@observe

            // Keys go into ApiService before being saved, so the story request made next carries
            // them.
            ApiService.privateKey = session.userSession.privateKey
            ApiService.publicKey = session.userSession.publicKey
            mAppManager.setPref(Config.publicKey, ApiService.publicKey)
            mAppManager.setPref(Config.privateKey, ApiService.privateKey)

            if (isRegistering == LoginType.FACEBOOK) {
                // A known Facebook player goes home
                startActivity(Intent(this, HomeActivity::class.java).putExtra(Config.SESSION_KEY, session))
                finish()
            } else {
                // A new player starts with the intro
                mPlayerData.session = session
                mPlayerData.hasData = true
                ApiService.storyLine = Config.STORY_LINE_INTRO.toString()
                // Its answer reaches the story observer below, which opens StoryActivity.
                mStoryViewModel.getStory()
            }
        }

        // Any story delivered opens StoryActivity; in this activity only the guest path requests
        // one.
        mStoryViewModel.story.observe(this) { story ->
            startStory(story)
        }

        // Facebook answered: log in with its account...
        mFacebookViewModel.facebookInfo.observe(this) { facebook ->
            facebook ?: return@observe
            mSessionViewModel.loginFacebook(facebook.userId, facebook.accessToken)
        }

        // ...or, when the server knows no player with it, sign up with a first name
        mSessionViewModel.error.observe(this) {
            // Only an error during a Facebook attempt that already has Facebook info switches to
            // sign-up; other errors leave the screen unchanged.
            if (isRegistering == LoginType.FACEBOOK && mFacebookViewModel.facebookInfo.value != null) {
                // Switched before the popup opens, so the session it produces is handled as a new
                // player's and goes to the intro.
                isRegistering = LoginType.FAST_REGISTER
                FirstnameFragment.newInstance().alertSelf(this)
            }
        }
    }

    private fun startStory(story: StoryData) {
        startActivity(Intent(this, StoryActivity::class.java).apply {
            putExtra("storyType", story.javaClass.name)
            putExtra("story", story)
        })
        // Removes login from the back stack once the story starts.
        finish()
    }

    override fun openVampires(view: View) {
        MenuVampiresDisconnectedFragment().alertSelf(this)
    }
}
