/*
 * Tests the master menu's option entries: language choice, credits, terms and FAQ links, the
 * support form, and how the menu popup handles its scroll listener. menuButton is the shared path:
 * it taps the master menu button, waits for MenuFragment and finds the entry whose text is the
 * given label. Results are read from SharedPreferences, from the intents the activity starts and
 * from the views of the popup on top.
 */
package com.lanvavel.moonlight

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.activities.LauncherActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.option.CreditFragment
import com.lanvavel.moonlight.fragments.option.LanguageSelectFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.option.SupportFragment
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.models.entities.Question
import com.lanvavel.moonlight.services.api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

class MenuOptionsTest : AppTest() {

    /**
     * Declared on FragmentActivity so it serves both LoginActivity and HomeActivity; findButton
     * matches the label's text in the current locale, and the !! fails the test when no entry has
     * it.
     */
    private fun FragmentActivity.menuButton(label: Int): View {
        click(R.id.master_menu_button)
        return awaitTopPopup<MenuFragment>().requireView().findButton(getString(label))!!
    }

    @Test
    fun language_isStoredAndTheAppRestartsInIt() {
        // The terms agreement is committed before LoginActivity launches, so the test starts from
        // a player who has accepted the terms.
        prefs().edit().putBoolean(Config.CGU_AGREEMENT_PREF, true).commit()
        val login = launch<LoginActivity>(Intent(context, LoginActivity::class.java))
        login.get().menuButton(R.string.btn_lbl_menu_language).performClick()
        val grid = login.get().awaitTopPopup<LanguageSelectFragment>().requireView().findViewById<RecyclerView>(R.id.settings_language_choices)
        val names = grid.children.map { (it as TextView).text.toString() }.toList()
        // One grid child per entry of Config.AVAILABLE_LANGUAGES, in the map's order; this holds
        // only while every entry is attached as a child.
        assertEquals(Config.AVAILABLE_LANGUAGES.values.toList(), names)

        // The language is picked by its displayed name rather than a fixed position, so the test
        // does not depend on the map's order.
        grid.getChildAt(names.indexOf("Deutsch")).performClick()

        // Choosing stores the language code, then restarts through LauncherActivity with NEW_TASK
        // and CLEAR_TASK, so the old task is cleared.
        assertEquals("de", prefs().getString(Config.PREF_KEY_LANGUAGE, null))
        val restart = shadowOf(login.get()).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        // The old LoginActivity is torn down before the restart intent is launched; handOver
        // follows the launcher to the LoginActivity it opens, whose play label is expected in the
        // chosen language.
        login.pause().stop().destroy()
        val shown = handOver<LoginActivity>(launch<LauncherActivity>(restart)).get()
        assertEquals("Spielen", shown.findViewById<TextView>(R.id.login_play).text.toString())
    }

    @Test
    fun locale_withNoneStored_isTheDevicesOne() {
        // With no language stored, the locale is taken from Locale.getDefault(), so a Spanish
        // default gives the Spanish play label; the default is set back to English on the next
        // line.
        Locale.setDefault(Locale("es"))
        assertEquals("Jugar", LocaleManager(context).setLocale(context).getString(R.string.btn_lbl_login_play))
        Locale.setDefault(Locale.ENGLISH)
    }

    @Test
    fun credits_listTheirSectionsFromTheResourcesAndScroll() {
        val home = startHome().get()
        home.menuButton(R.string.btn_lbl_menu_credits).performClick()
        val scroll = home.awaitTopPopup<CreditFragment>().requireView().findViewById<ViewGroup>(R.id.credit_scroll)

        // The credits are TextViews inside the scroll view's single child, one for each entry of
        // the credits_lines array, in order.
        val lines = (scroll.getChildAt(0) as ViewGroup).children.map { (it as TextView).text.toString() }.toList()
        assertEquals(context.resources.getStringArray(R.array.credits_lines).toList(), lines)
        // One second of main-looper time lets the credits scroll on their own; scrollY above zero
        // shows that they moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(scroll.scrollY > 0)
    }

    @Test
    fun theMenu_keepsOneScrollListenerWhileShown_andNoneOnceClosed_andAPopupPutInItsPlaceCloses() {
        val controller = startHome()
        val home = controller.get()
        val window = home.window.decorView.viewTreeObserver
        // The decor view's scroll-changed listener count before any menu is opened, used as the
        // baseline.
        val before = window.scrollListeners()
        // Run twice with a pause and resume while the menu is open: a listener added again on
        // resume, or one left behind after closing, would move the count off before + 1 or before.
        repeat(2) {
            home.click(R.id.master_menu_button)
            home.awaitTopPopup<MenuFragment>()
            controller.pause().resume()
            assertEquals(before + 1, window.scrollListeners())
            home.click(R.id.popup_close_all)
            waitUntil { home.popups().isEmpty() }
        }
        assertEquals(before, window.scrollListeners())

        home.click(R.id.master_menu_button)
        val credits = CreditFragment()
        // replacePopup swaps the menu for the credits, which become the only popup; the credits'
        // own close button must then empty the stack.
        home.awaitTopPopup<MenuFragment>().replacePopup(credits)
        waitUntil { home.popups().singleOrNull() == credits }
        credits.requireView().findViewById<View>(R.id.popup_close).performClick()
        waitUntil { home.popups().isEmpty() }
    }

    /**
     * Reads ViewTreeObserver's private mOnScrollChangedListeners by reflection and calls its size
     * method; while that field is null, before any listener is added, the count is 0.
     */
    private fun ViewTreeObserver.scrollListeners() = ViewTreeObserver::class.java.getDeclaredField("mOnScrollChangedListeners")
        .also { it.isAccessible = true }.get(this)?.let { it.javaClass.getDeclaredMethod("size").also { size -> size.isAccessible = true }.invoke(it) as Int } ?: 0

    @Test
    fun termsAndFaq_openInTheBrowser() {
        val home = startHome().get()
        // Checks the terms entry and then the FAQ entry; menuButton reopens the menu each time,
        // and each entry must start an ACTION_VIEW intent on the matching ApiService URL.
        for ((label, url) in listOf(R.string.btn_lbl_menu_cgu to ApiService.cguUrl, R.string.btn_lbl_menu_faq to ApiService.faqUrl)) {
            home.menuButton(label).performClick()
            val browser = nextStartedActivity(home)
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(url, browser.dataString)
        }
    }

    @Test
    fun support_sendsTheChosenContactQuestionAndTheMessage() {
        val home = startHome().get()
        home.menuButton(R.string.btn_lbl_menu_support).performClick()
        val form = home.awaitTopPopup<SupportFragment>().requireView()
        val questions = form.findViewById<Spinner>(R.id.support_question)
        val send = form.findViewById<View>(R.id.support_action)
        // The spinner is filled asynchronously; three items means the placeholder and the two
        // contact questions have arrived.
        waitUntil { questions.count == 3 }
        // The placeholder, then the contact questions only
        assertEquals(listOf(-1, 2, 3), (0 until questions.count).map { (questions.getItemAtPosition(it) as Question).id })

        // With a message but only the placeholder chosen, send stays disabled; picking question 1
        // enables it, and a message of blank spaces disables it again, so both a real question and
        // non-blank text are needed.
        form.findViewById<EditText>(R.id.support_message).setText("My purchase is missing")
        assertFalse(send.isEnabled)
        questions.setSelection(1)
        waitUntil { send.isEnabled }
        form.findViewById<EditText>(R.id.support_message).setText("  ")
        assertFalse(send.isEnabled)
        form.findViewById<EditText>(R.id.support_message).setText("My purchase is missing")

        send.performClick()
        val sent = home.awaitTopPopup<MessageFragment>()
        assertEquals(context.getString(R.string.support_message_sent), sent.requireView().findViewById<TextView>(R.id.message_text).text.toString())
        // After a send, the sent message pops up and the button is disabled again.
        assertFalse(send.isEnabled)
    }
}
