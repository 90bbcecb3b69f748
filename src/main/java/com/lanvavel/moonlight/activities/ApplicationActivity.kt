/*
 * An abstract base activity that inflates each subclass layout into a shared master layout and
 * shows a full-screen loader, debounced, while any observed view model reports loading. It keeps
 * the player wallet in step with action point notifications and rescales screen, web and avatar
 * sizes into Config whenever the content area's bounds change. Subclasses call setContentView as
 * usual and call loadingObserver for each view model. Loading changes then pass through
 * startedLoading or finishedLoading into updateLoadingStatus. Menu handler callbacks open option
 * fragments or external pages, and IronSource is told about pause and resume.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Debug
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer

import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.delegates.IDisconnectedMenuHandler
import com.lanvavel.moonlight.delegates.OnClickMenuHandler
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment
import com.lanvavel.moonlight.fragments.alert.RatingAlertFragment
import com.lanvavel.moonlight.fragments.option.CreditFragment
import com.lanvavel.moonlight.fragments.option.LanguageSelectFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.option.SettingFragment
import com.lanvavel.moonlight.fragments.option.SupportFragment
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.managers.RatingManager
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.viewmodels.ApplicationViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.ironsource.mediationsdk.IronSource

import kotlin.reflect.KClass

import kotlinx.android.synthetic.main.activity_master.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

abstract class ApplicationActivity : BaseActivity(), OnClickMenuHandler, RatingManager.OnNeedRatingListener,
    IDisconnectedMenuHandler {

    companion object {
        /**
         * The extra carries a fully qualified class name, which onCreate instantiates and opens
         * over the menu.
         */
        const val INTENT_OPEN_MENU_POPUP = "intent_open_menu_popup_type"
    }

    /**
     * mScreenSize is filled on layout; the web and avatar points start from base dimensions and
     * are overwritten by each updateScreenSizes call, so each later call scales relative to the
     * previous width.
     */
    private val mScreenSize = Point()
    private val mWebScreenSize = Point(978, 660)
    private val mAvatarSize = Point(1063, 904)

    val mRatingManager by inject<RatingManager>()
    private var isLoading = false
    private var loadingCoroutineJob: Job? = null
    /**
     * Keyed by class, so two view models of the same class share one entry, and either one
     * finishing removes it.
     */
    val elementsThatAreLoading = mutableSetOf<KClass<*>>()

    private fun hideLoader() {
        master_loader.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun loadAction() {
        master_home_button.setOnSingleClickListener { goTo(HomeActivity::class.java) }
    }

    private fun setupBaseNotificationsCatcher() {
        // If the wallet is null, no values are stored, but the earned alert still shows the new
        // total.
        NotificationManager.subscribeToNotificationType(this,
            NotificationType.FIRST_CONNECTION
        ) { notification ->
            mPlayerData.session.user.player.wallet?.actionPoints = notification.actionPointsNewAmount
            mPlayerData.session.user.player.wallet?.maxDailyActionPoints = notification.maxDailyActionPoints

            ActionPointEarnedFragment
                .newInstance(notification.actionPointsNewAmount)
                .alertSelf(this)
        }

        NotificationManager.subscribeToNotificationType(this, NotificationType.ACTION_POINT) { notification ->
            mPlayerData.session.user.player.wallet?.actionPoints = notification.newAmount
            // Only gains raise an alert; spending or a zero change just updates the stored amount.
            if (notification.change > 0) {
                ActionPointEarnedFragment
                    .newInstance(notification.change)
                    .alertSelf(this)
            }

        }

        NotificationManager.subscribeToNotificationType(this,
            NotificationType.BONUS_ACTION_POINT
        ) { notification ->
            mPlayerData.session.user.player.wallet?.bonusActionPoints = notification.newAmount
        }
    }

    private fun showLoader() {
        master_loader.visibility = View.VISIBLE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    private fun startedLoading(element: KClass<out Any>){
        elementsThatAreLoading.add(element)
        updateLoadingStatus()
    }

    private fun finishedLoading(element: KClass<out Any>){
        elementsThatAreLoading.remove(element)
        updateLoadingStatus()
    }

    /**
     * Each change cancels the pending job, so only the latest state wins. While non-empty, the
     * loader appears after the grace period if still loading, so a load shorter than that period
     * never shows it. Once empty, the loader hides after 100 ms unless loading restarted.
     */
    private fun updateLoadingStatus() {
        if (Debug.isDebuggerConnected()) {
            // Logged only while a debugger is attached; classes without a qualified name print as
            // empty strings.
            Log.d("elementsThatAreLoading", elementsThatAreLoading.joinToString(" , ", "[", "]"){
                it.qualifiedName ?: ""
            })
        }
        loadingCoroutineJob?.cancel()
        if (elementsThatAreLoading.isNotEmpty()) {
            isLoading = true
            loadingCoroutineJob = GlobalScope.launch(Dispatchers.Main) {
                delay(Config.LOADING_SCREEN_GRACE_PERIOD)
                if (isLoading)
                    showLoader()
            }
        } else {
            isLoading = false
            loadingCoroutineJob = GlobalScope.launch(Dispatchers.Main) {
                delay(100)
                if (!isLoading)
                    hideLoader()
            }
        }
    }

    private fun updateScreenSizes() {
        val displaySize = Rect()
        windowManager.defaultDisplay.getRectSize(displaySize)
        // Kotlin's indexed set maps to Point.set(x, y), so this stores width and height.
        mScreenSize[displaySize.width()] = displaySize.height()

        // Ratio and new w/h
        Config.RATIO = mScreenSize.x / mScreenSize.y.toFloat()

        val screenRatio = mScreenSize.x / mScreenSize.y.toFloat()
        // This grows the short side to reach 640:432, so the box covers the display; for example,
        // 2400x1080 (ratio 2.22) becomes 2400x1620.
        if (screenRatio > 640f/432f) mScreenSize.y = (mScreenSize.x * (432f / 640f)).toInt()
        else if (screenRatio < 640f/432f) mScreenSize.x = (mScreenSize.y * (640f / 432f)).toInt()

        // Set new screen ratio
        val ratio = mScreenSize.x.toFloat() / mWebScreenSize.x
        mWebScreenSize.y = mWebScreenSize.y * mScreenSize.x / mWebScreenSize.x
        mWebScreenSize.x = mScreenSize.x

        // The avatar scales by the same ratio; 1063x904 at width 2400 becomes about 2608x2218
        // after truncation.
        mAvatarSize.y = (mAvatarSize.y * ratio).toInt()
        mAvatarSize.x = (mAvatarSize.x * ratio).toInt()

        Config.NPC_SIZE_RATIO[mAvatarSize.x] = mAvatarSize.y
        Config.SCREEN_SIZE[mScreenSize.x] = mScreenSize.y
        Config.SCREEN_SIZE_RATIO[mWebScreenSize.x] = mWebScreenSize.y
    }

    /**
     * The subscription lives for this activity's lifecycle. The loader is hidden directly,
     * skipping the debounce and leaving elementsThatAreLoading untouched.
     */
    fun handleSpecificErrorCode(
        errorSpecificCode: ErrorSpecificCode,
        actionCallback: (Error) -> Any,
        overrideDefault: Boolean = false
    ) {
        ErrorManager.subscribeToErrorType(
            this,
            errorSpecificCode,
            Observer<Error> {
                actionCallback(it)
                hideLoader()
            },
            overrideDefault
        )
    }

    fun loadingObserver(viewModel: ApplicationViewModel) {
        // The observer is tied to this activity's lifecycle; true marks the view model's class as
        // loading, false clears it.
        viewModel.loading.observe(this, Observer {
            if (it)
                startedLoading(viewModel::class)
            else
                finishedLoading(viewModel::class)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results go to the Facebook callback manager so login flows started from this activity
        // can complete.
        mFacebookViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The super call is needed because the override below inflates into master_content, which
        // exists only once the master layout is set.
        super.setContentView(R.layout.activity_master)
        mRatingManager.setOnNeedRatingListener(this)

        // Unchanged bounds return early, so sizes are recomputed only on a real change.
        master_content.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) {
                return@addOnLayoutChangeListener
            }

            // layout has changed - recompute the screen sizes
            updateScreenSizes()
        }

        setupBaseNotificationsCatcher()

        intent.getStringExtra(INTENT_OPEN_MENU_POPUP)?.let {
            // The class is created through its no-argument constructor. The menu always opens
            // first; a TweakableFragment that is not the menu is then alerted over it. Access or
            // instantiation failures are ignored, leaving just the menu.
            val menuPopupClass = Class.forName(it)
            try {
                val menuPopupClassInstance = menuPopupClass.newInstance()
                openMenu(View(this))
                if (menuPopupClassInstance !is MenuFragment) {
                    (menuPopupClassInstance as? TweakableFragment)?.alertSelf(this)
                }
            } catch (illegalAccessException: IllegalAccessException) {

            } catch (instantiationException: InstantiationException) {

            }

        }
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    /**
     * Called by RatingManager through the listener registered in onCreate.
     */
    override fun onRatingNeeded() {
        RatingAlertFragment().alertSelf(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }



    override fun openCGU(view: View) {
        // The URL comes from ApiService and opens in whatever app handles ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiService.cguUrl)))
    }


    override fun openCredits(view: View) {
        CreditFragment().alertSelf(this)
    }

    override fun openFAQ(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiService.faqUrl)))
    }


    override fun openLanguage(view: View) {
        LanguageSelectFragment().alertSelf(this)
    }

    override fun openMenu(view: View) {
        MenuFragment().alertSelf(this)
    }

    override fun openSettings(view: View) {
        SettingFragment().alertSelf(this)
    }

    override fun openSupport(view: View) {
        SupportFragment().alertSelf(this)
    }

    override fun setContentView(layoutResID: Int) {
        // Layouts attach under master_content instead of replacing the window, and each call
        // re-registers the home button listener.
        LayoutInflater.from(this).inflate(layoutResID, master_content, true)
        loadAction()
    }

    protected fun setViewNoConnected() {
        // Hides the master layout group meant for connected players.
        master_group_connected.visibility = View.GONE
    }


    fun subscribeToSpecificNotificationType(
        notificationType: NotificationType,
        actionCallback: (Notification) -> Any
    ) {
        // Wraps the callback in an observer bound to this activity; the callback's return value is
        // discarded.
        NotificationManager.subscribeToNotificationType(
            this,
            notificationType,
            Observer<Notification> { actionCallback(it) }
        )
    }
}
