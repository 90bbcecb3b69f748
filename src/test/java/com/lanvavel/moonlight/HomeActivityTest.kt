/*
 * Tests Home and the popups and flows around it: what Home shows for the seed player, the menu and
 * its screens, logging out, how server errors are routed by code, the loader, in-app
 * notifications, push messages and the back button. Errors are injected by posting HTTP
 * exceptions, built with a JSON error body, to a StoryViewModel; notifications are sent through
 * the in-app notification manager. Each test runs on a reset server, and popups are read as the
 * non-hidden BasePopupFragments of the activity, the last of them being the one on top.
 */
package com.lanvavel.moonlight

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.LauncherActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.account.AccountFragment
import com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.fragments.journal.MenuJournalFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.option.SupportFragment
import com.lanvavel.moonlight.managers.NotificationManager as InAppNotifications
import com.lanvavel.moonlight.models.entities.Episode
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.firebase.MLFirebaseMessagingService
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.time.Duration

class HomeActivityTest : AppTest() {

    /**
     * Home for the seed player, with the default keys.
     */
    private fun home() = startHome().get()

    /**
     * Signs up a guest on the server and opens Home with the guest's keys, so the account is not
     * registered.
     */
    private fun startGuestHome(): HomeActivity {
        val guest = SessionRepository(context as Application).fastSignin("Robin", null, "default").blockingGet().data!!
        return startHome(guest.userSession.publicKey, guest.userSession.privateKey).get()
    }

    /**
     * The return type sets awaitTopPopup's type to MenuFragment.
     */
    private fun HomeActivity.openMenu(): MenuFragment {
        click(R.id.master_menu_button)
        return awaitTopPopup()
    }

    /**
     * Builds a Retrofit HttpException whose JSON body gives the code and the message "Error
     * <code>", which the tests then look for on screen.
     */
    private fun httpError(code: String, status: Int) = HttpException(Response.error<Any>(status,
        ResponseBody.create(MediaType.get("application/json"), """{"error":{"code":"$code","message":"Error $code"}}""")))

    private fun MessageFragment.text() = requireView().findViewById<TextView>(R.id.message_text).text.toString()

    /**
     * Taps the first child of the popup's content, the message view.
     */
    private fun BasePopupFragment.tapMessage() = requireView().findViewById<ViewGroup>(R.id.popup_content).getChildAt(0).performClick()

    @Test
    fun home_showsTheVampireTheChapterAndTheActionPoints() {
        val home = home()

        // The seed player is at chapter 2.
        waitUntil { home.findViewById<TextView>(R.id.chapter).text.toString() == context.getString(R.string.chapter_title, 2) }
        // The vampire is drawn as the first child of the first child of master_content.
        val vampire = (home.findViewById<ViewGroup>(R.id.master_content).getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        assertNotNull(vampire.drawable)
        val points = home.findViewById<View>(R.id.home_action_points).findViewById<TextView>(R.id.normal_ap_text)
        assertEquals(context.getString(R.string.common_pa, 20), points.text.toString())
    }

    @Test
    fun resume_afterTheLastChapter_restartsTheStoryline() {
        val home = home()
        waitUntil { home.findViewById<TextView>(R.id.chapter).text.isNotEmpty() }

        // A Null moment that ends an episode stands for a storyline past its last chapter, and it
        // turns the resume button into a restart button.
        home.getViewModel<StoryViewModel>().story.value = Null(NullMoment(endEpisode = Episode(id = 42, number = 10)))
        waitUntil { home.findViewById<TextView>(R.id.resume).text == context.getString(R.string.home_restart_story_button) }
        home.click(R.id.resume)

        assertEquals(StoryActivity::class.java.name, nextStartedActivity(home).component!!.className)
    }

    @Test
    fun menu_showsThePointsTheVersionAndOpensEachScreen() {
        val home = home()
        val menu = home.openMenu()
        val view = menu.requireView()
        assertEquals(BuildConfig.VERSION_NAME, view.findViewById<TextView>(R.id.version_name).text.toString())
        assertEquals(context.getString(R.string.common_pa, 20),
            view.findViewById<View>(R.id.action_point_panel).findViewById<TextView>(R.id.normal_ap_text).text.toString())

        // Each screen must open from its button and close back to the menu; the wait for the menu
        // keeps the next tap from landing on the screen that is still closing.
        val screens = mapOf(R.id.journal_button to MenuJournalFragment::class.java, R.id.bank_button to BankFragment::class.java,
            R.id.profile_button to AccountFragment::class.java, R.id.support_button to SupportFragment::class.java)
        screens.forEach { (button, screen) ->
            assertEquals(View.VISIBLE, view.findViewById<View>(button).visibility)
            view.findViewById<View>(button).performClick()
            waitUntil { home.popups().lastOrNull()?.javaClass == screen }
            home.onBackPressed()
            waitUntil { home.popups().last() is MenuFragment }
        }
        // The language button is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.language_button).visibility)
    }

    @Test
    fun disconnect_logsTheRegisteredPlayerOutToTheLoginScreen() {
        val home = home()
        home.openMenu().requireView().findViewById<View>(R.id.disconnect_button).performClick()

        assertEquals(LoginActivity::class.java.name, nextStartedActivity(home).component!!.className)
        // Logging out puts the anonymous key back, removes the stored key and resets the in-memory
        // user to id 0.
        assertEquals(Config.PUBLIC_KEY_ANONYMOUS, ApiService.publicKey)
        assertNull(prefs().getString(Config.publicKey, null))
        assertEquals(0, GlobalContext.get().koin.get<PlayerData>().session.user.id)
        // The logout went with the player's keys: the server refused nothing
        Thread.sleep(500)
        waitUntil { true }
        assertTrue(home.popups().none { it is MessageFragment })
    }

    @Test
    fun disconnect_asksAGuestToRegisterFirst() {
        val home = startGuestHome()
        home.openMenu().requireView().findViewById<View>(R.id.disconnect_button).performClick()
        val prompt = home.awaitTopPopup<FinalizeRegistrationAlertFragment>()

        // Cancelling the registration prompt still logs the guest out to the login screen.
        prompt.requireView().findViewById<View>(R.id.cancel_button).performClick()

        assertEquals(LoginActivity::class.java.name, nextStartedActivity(home).component!!.className)
        assertEquals(Config.PUBLIC_KEY_ANONYMOUS, ApiService.publicKey)
    }

    @Test
    fun errors_areRoutedByTheirCode() {
        val home = home()
        val viewModel = home.getViewModel<StoryViewModel>()

        // A plain code shows its message and closes with back.
        viewModel.postError(httpError("400", 400))
        assertEquals("Error 400", home.awaitTopPopup<MessageFragment>().text())
        home.onBackPressed()
        waitUntil { home.popups().isEmpty() }

        // A specific code that no screen overrides is shown as any other error
        viewModel.postError(httpError("429.1", 429))
        assertEquals("Error 429.1", home.awaitTopPopup<MessageFragment>().text())
        home.onBackPressed()
        waitUntil { home.popups().isEmpty() }

        // The empty-wallet alert does not close with back; it only closes through closeSelf.
        viewModel.postError(httpError("402.1", 402))
        home.awaitTopPopup<WalletEmptyAlertFragment>()
        home.onBackPressed()
        waitUntil { true }
        assertTrue(home.popups().last() is WalletEmptyAlertFragment)
        home.popups().last().closeSelf(true)
        waitUntil { home.popups().isEmpty() }

        // The 426.1 message stays open after a tap on its message and after back.
        viewModel.postError(httpError("426.1", 426))
        val update = home.awaitTopPopup<MessageFragment>()
        update.tapMessage()
        home.onBackPressed()
        waitUntil { true }
        assertTrue(update in home.popups())

        viewModel.postError(httpError("401.1", 401))
        // The 426.1 popup is still open, so the wait checks the message text and not just the
        // popup's type, which would match the older popup.
        waitUntil { home.popups().last().let { it is MessageFragment && it.text() == "Error 401.1" } }
        home.popups().last().tapMessage()
        // Tapping the 401.1 message leads to the login screen.
        assertEquals(LoginActivity::class.java.name, nextStartedActivity(home).component!!.className)
    }

    @Test
    fun serverError_outsideHome_leadsHomeWhenClosed() {
        // Stores the agreement as accepted before LoginActivity is launched directly.
        prefs().edit().putBoolean(Config.CGU_AGREEMENT_PREF, true).commit()
        val login = launch<LoginActivity>(Intent(context, LoginActivity::class.java)).get()
        login.getViewModel<StoryViewModel>().postError(httpError("500", 500))

        login.awaitTopPopup<MessageFragment>().tapMessage()

        // Closing a server error outside Home starts Home.
        assertEquals(HomeActivity::class.java.name, nextStartedActivity(login).component!!.className)
    }

    @Test
    fun loader_showsWhileAViewModelLoads() {
        val home = home()
        val loader = home.findViewById<View>(R.id.master_loader)
        waitUntil { home.findViewById<TextView>(R.id.chapter).text.isNotEmpty() }
        // 200 ms after the load, the loader is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, loader.visibility)

        home.getViewModel<StoryViewModel>().loading.value = true
        // The test gives the loader 600 ms to appear once loading is set, and 200 ms to go once it
        // is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, loader.visibility)

        home.getViewModel<StoryViewModel>().loading.value = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, loader.visibility)
    }

    @Test
    fun notifications_byType() {
        val home = home()
        val wallet = GlobalContext.get().koin.get<PlayerData>().session.user.player.wallet!!

        // A bonus-points notice only updates the wallet and opens no popup.
        InAppNotifications.dispatch(listOf(Notification(type = "BonusActionPointNotification", newAmount = 7)))
        waitUntil { wallet.bonusActionPoints == 7 }
        assertTrue(home.popups().isEmpty())

        // An action-point notice sets the new amount, 18 (20 - 2), without a popup.
        InAppNotifications.dispatch(listOf(Notification(type = "ActionPointNotification", newAmount = 18, change = -2)))
        waitUntil { wallet.actionPoints == 18 }
        assertTrue(home.popups().isEmpty())

        // A first-connection notice sets both the points and the daily maximum to 30 and shows the
        // points-earned popup.
        InAppNotifications.dispatch(listOf(Notification(type = "FirstConnectionNotification", actionPointsNewAmount = 30, maxDailyActionPoints = 30)))
        home.awaitTopPopup<ActionPointEarnedFragment>()
        assertEquals(30, wallet.actionPoints)
        assertEquals(30, wallet.maxDailyActionPoints)
    }

    @Test
    fun pushMessage_becomesASystemNotificationThatOpensTheApp() {
        val service = Robolectric.buildService(MLFirebaseMessagingService::class.java).create().get()
        // The bundle uses the Firebase gcm.n keys, so the message carries a notification title and
        // body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapter")
            putString("gcm.n.body", "Ivan is waiting for you")
        }))

        val manager = context.getSystemService(NotificationManager::class.java)
        // Exactly one notification is posted; it has a registered channel, and tapping it opens
        // LauncherActivity.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("New chapter", shadowOf(posted).contentTitle)
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        assertEquals(LauncherActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun back_closesTheKeyboardThenThePopupThenLeaves() {
        val home = home()
        home.openMenu().requireView().findViewById<View>(R.id.support_button).performClick()
        home.awaitTopPopup<SupportFragment>()
        val message = home.findViewById<EditText>(R.id.support_message)
        message.requestFocus()
        // Robolectric does not track focus by itself, so the test sets the focused view for the
        // keyboard's back handling.
        shadowOf(home).setCurrentFocus(message)
        val keyboard = context.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(message, 0)

        // The first back press only hides the keyboard; the support screen stays open.
        home.onBackPressed()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        assertTrue(home.popups().last() is SupportFragment)
        // The hidden keyboard no longer takes the back press
        shadowOf(home).setCurrentFocus(null)
        home.onBackPressed()
        waitUntil { home.popups().last() is MenuFragment }
        home.onBackPressed()
        waitUntil { home.popups().isEmpty() }
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
