package com.lanvavel.moonlight.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.fragments.interfaces.PopupHandler
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.HttpStatus
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.facebook.AccessToken
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base activity handling locale, errors, popups and player session
 */
abstract class BaseActivity : AppCompatActivity(), PopupHandler {
    private val mLocaleManager: LocaleManager by inject()
    protected val mAppManager: AppManager by inject()
    protected val mPlayerData: PlayerData by inject() // Inject this to get it as an argument in descendents
    // Manager to handle facebook methods
    protected val mFacebookViewModel: FacebookViewModel by viewModel()
    private val mSessionViewModel: SessionViewModel by viewModel()

    /**
     * A function to close the keyboard always if we're doing
     * something else than writing in the activity
     */
    private fun closeVirtualKeyboard(): Boolean {
        currentFocus?.let {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // True only if a keyboard was actually shown and is now hidden, so the back press is
            // consumed just in that case.
            return inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
        return false
    }

    private fun setupBaseErrorsCatcher() {
        // Getting all errors always send to display
        ErrorManager.allErrors.observe(this, Observer { eventError ->
            eventError.contentIfNotHandled?.let {
                val fragment = MessageFragment.newInstance(
                        message = it.message,
                        messageType = MessageFragment.MessageType.ERROR
                )

                // Prefix match, so any specific code beginning with the internal-server-error
                // status digits triggers the redirect.
                if (it.code.startsWith(HttpStatus.INTERNAL_SERVER_ERROR.code.toString()) &&
                        this !is HomeActivity) { // If it's an internal server error, and that we're not on home page, we redirect to home page
                    fragment.setCloseCallback {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                    }
                }

                fragment.alertSelf(this)
            }
        })
    }

    /**
     * By using this we can subscribe to each debug event from the error manager
     * and process things, for example here we redirect player to Login when token has expired
     */
    private fun setupSpecificErrorCatcher() {
        // On an error we patch activity in login
        ErrorManager.subscribeToErrorType(
                this,
                ErrorSpecificCode.API_AUTHENTICATION_REQUIRED,
                Observer {
                    val fragment = MessageFragment.newInstance(
                            message = it.message,
                            messageType = MessageFragment.MessageType.ERROR
                    )
                    fragment.setCloseCallback {
                        disconnectPlayer()
                    }
                    fragment.alertSelf(this)
                }, overrideDefault = true
        )

        // On an error of wallet empty we create a new fragment
        ErrorManager.subscribeToErrorType(
                this,
                ErrorSpecificCode.WALLET_EMPTY,
                Observer {
                    val walletEmptyFragment = WalletEmptyAlertFragment()
                    walletEmptyFragment.alertSelf(this)
                }, overrideDefault = true
        )

        // On an error of daily reward reached fragment
        ErrorManager.subscribeToErrorType(
                this,
                ErrorSpecificCode.DAILY_REWARD_REACHED,
                Observer { }
        )

        // On an error of app needs to be updated we show an error message
        ErrorManager.subscribeToErrorType(
            this,
            ErrorSpecificCode.APP_UPDATE_REQUIRED,
            Observer {
                val fragment = MessageFragment.newInstance(
                    message = it.message,
                    messageType = MessageFragment.MessageType.ERROR,
                    isClosable = false
                )
                fragment.alertSelf(this)
            }, overrideDefault = true
        )
    }

    /**
     * Attach new argument for a locale each time
     */
    override fun attachBaseContext(newBase: Context?) {
        // Runs before onCreate, so the injected locale manager is first resolved here. A null base
        // context throws at once.
        super.attachBaseContext(mLocaleManager.setLocale(newBase!!))
    }

    /**
     * On a pressed back button to leave activity we look if fragment popup is visible
     * and we close it
     * @return Returns true if it closed popup, false if it didn't happen
     */
    override fun closePopupOnBack(): Boolean {
        val fragments = supportFragmentManager.fragments.filterIsInstance(BasePopupFragment::class.java)
                .filter { !it.isHidden }

        // We close the first one to hide it to user
        if(fragments.isNotEmpty()) {
            // The fragment manager lists fragments in the order they were added, so the last
            // visible popup is the topmost one the user sees.
            val fragment = fragments.reversed().first()
            if (fragment.isClosableOnBack) {
                val transaction = supportFragmentManager.beginTransaction()
                fragment.userInteraction = true

                // Reusable popups are only hidden so they can be shown again. Others are removed
                // from the manager.
                if (fragment.isReusable)
                    transaction.hide(fragment)
                else
                    transaction.remove(fragment)

                // Back can arrive after the state has been saved. A plain commit would throw then,
                // so the popup change is allowed to be lost.
                transaction.commitAllowingStateLoss()
            }
        }

        // True whenever a popup is visible, even one that is not closable on back, so such a popup
        // swallows the back press instead of leaving the activity.
        return fragments.isNotEmpty()
    }

    /**
     * Disconnect a player from session
     * - If player has a Facebook session, we destroy it
     * - We reset player (to store data) and remove keys to allow him to reconnect
     */
    fun disconnectPlayer() {
        // Exactly one logout runs. A current Facebook token selects the Facebook logout, otherwise
        // the session one.
        if (AccessToken.getCurrentAccessToken() != null)
            mFacebookViewModel.logout()
        else
            mSessionViewModel.logout()

        // Keys and player data are cleared before leaving, so the login screen starts without
        // stored credentials.
        removeKeys()
        redirectToLogin()
    }

    /**
     * Go from current activity to a specific one
     */
    protected fun goTo(activity: Class<*>) {
        startActivity(Intent(this, activity))
        finish()
    }

    override fun onBackPressed() {
        // Closing virtual keyboard is priority
        if (closeVirtualKeyboard())
            return

        // Then, closing popups
        if (closePopupOnBack())
            return

        // When we press back button, we close the app if we're between
        // Home and Login, other we just return to home
        if (this !is HomeActivity && this !is LoginActivity)
            // goTo finishes this activity, leaving Home in its place.
            goTo(HomeActivity::class.java)
        else
            super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can restore the system locale, so the app locale is applied
        // again.
        mLocaleManager.setLocale(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound to this activity's lifecycle and stop when it is destroyed.
        setupBaseErrorsCatcher()
        setupSpecificErrorCatcher()
    }

    /**
     * On an error, redirects player to login page
     */
    fun redirectToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Remove keys to prevent user to reconnect automatically
     */
    fun removeKeys(): BaseActivity {
        ApiService.deleteKeys(this)
        mAppManager.removePref(Config.privateKey, Config.publicKey)
        mPlayerData.reset()
        // Returns this so calls can be chained.
        return this;
    }

    /**
     * Set new locale to app, restart from launcher in a new cleared task
     * @see LocaleManager
     */
    public fun setNewLocale(language: String): Boolean {
        mLocaleManager.setNewLocale(this, language)
        // CLEAR_TASK works only together with NEW_TASK. It drops every open activity, so all
        // screens are rebuilt with the new locale.
        val intent = Intent(this, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        return true
    }

}
