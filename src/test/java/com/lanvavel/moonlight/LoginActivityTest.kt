/*
 * Drives the login screen through its popups: terms, guest sign-up, first name checks, email
 * login, forgotten password, the disconnected menu, back handling and Facebook sign-in. Each test
 * stores the terms flag, launches LoginActivity, clicks and types by view id, and waits for the
 * expected fragment with awaitTopPopup. popups() is read as a stack whose last item is the one on
 * top. Results are checked through the next started activity, ApiService's public key and
 * storyline, and the keys saved in the shared preferences.
 */
package com.lanvavel.moonlight

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.fragments.account.FirstnameFragment
import com.lanvavel.moonlight.fragments.alert.CguValidationFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.session.ForgottenPasswordFragment
import com.lanvavel.moonlight.fragments.session.LoginFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresDisconnectedFragment
import com.lanvavel.moonlight.models.entities.Facebook
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.services.api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LoginActivityTest : AppTest() {

    private fun startLogin(cguAccepted: Boolean = true): LoginActivity {
        // Written with commit before launch so the activity reads it at start. The default true
        // keeps the terms popup from showing.
        prefs().edit().putBoolean(Config.CGU_AGREEMENT_PREF, cguAccepted).commit()
        return launch<LoginActivity>(Intent(context, LoginActivity::class.java)).get()
    }

    private fun LoginActivity.openLogin(): LoginFragment {
        click(R.id.login_login)
        // The type parameter is inferred from the return type, so this waits for a LoginFragment
        // on top.
        return awaitTopPopup()
    }

    @Test
    fun termsMustBeAccepted_andBackCannotCloseThem() {
        val activity = startLogin(cguAccepted = false)
        activity.awaitTopPopup<CguValidationFragment>()

        // Back while the terms show must neither remove that popup nor finish the activity.
        activity.onBackPressed()
        waitUntil { true }
        assertTrue(activity.popups().last() is CguValidationFragment)
        assertFalse(activity.isFinishing)

        activity.click(R.id.cgu_validation_button)
        waitUntil { activity.popups().none { it is CguValidationFragment } }
        // Validating stores the acceptance as true.
        assertTrue(prefs().getBoolean(Config.CGU_AGREEMENT_PREF, false))
    }

    @Test
    fun playAsGuest_registersTheGuestAndStartsTheIntro() {
        val activity = startLogin()
        activity.click(R.id.login_play)
        activity.awaitTopPopup<FirstnameFragment>()

        activity.type(R.id.firstname_game, "Anna")
        activity.click(R.id.firstname_valid)

        val next = nextStartedActivity(activity)
        assertEquals(StoryActivity::class.java.name, next.component!!.className)
        // Guest sign-up replaces the anonymous key with a new one, and that same key is saved
        // under Config.publicKey.
        assertNotEquals(Config.PUBLIC_KEY_ANONYMOUS, ApiService.publicKey)
        assertEquals(ApiService.publicKey, prefs().getString(Config.publicKey, null))
        // Starting the intro also sets the storyline to "1".
        assertEquals("1", ApiService.storyLine)
    }

    @Test
    fun firstnameIsCheckedAsTyped() {
        val activity = startLogin()
        activity.click(R.id.login_play)
        activity.awaitTopPopup<FirstnameFragment>()
        val error = activity.findViewById<TextView>(R.id.firstname_error)

        // A single digit breaks both the length and the character rule. Both messages show, joined
        // by a newline, and the button stays disabled.
        activity.type(R.id.firstname_game, "7")
        assertFalse(activity.findViewById<Button>(R.id.firstname_valid).isEnabled)
        assertEquals(
            context.getString(R.string.error_fisrtname_lenght) + "\n" + context.getString(R.string.error_fisrtname_incorrect_char),
            error.text.toString()
        )

        // A hyphen is an allowed character. A valid name enables the button and hides the error
        // view entirely.
        activity.type(R.id.firstname_game, "Anne-Marie")
        assertTrue(activity.findViewById<Button>(R.id.firstname_valid).isEnabled)
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun logIn_withEmailAndPassword_opensHomeWithTheSession() {
        val activity = startLogin()
        activity.openLogin()
        val button = activity.findViewById<Button>(R.id.login_valid)

        // With this email the button stays disabled even with a password typed. Completing it to
        // .com enables it.
        activity.type(R.id.login_email, "player@example")
        activity.type(R.id.login_password, "secret12")
        assertFalse(button.isEnabled)
        activity.type(R.id.login_email, "player@example.com")
        assertTrue(button.isEnabled)
        button.performClick()

        val next = nextStartedActivity(activity)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("player@example.com", next.getParcelableExtra<Session>("session")!!.user.authentification.email)
        // The answer's keys are applied: the public key on ApiService and the private key in the
        // preferences.
        assertEquals("pub-1", ApiService.publicKey)
        assertEquals("priv-1", prefs().getString(Config.privateKey, null))
    }

    @Test
    fun logIn_withAWrongPassword_showsTheServerErrorAndClearsThePassword() {
        val activity = startLogin()
        activity.openLogin()
        activity.type(R.id.login_email, "player@example.com")
        activity.type(R.id.login_password, "wrong-password")
        activity.click(R.id.login_valid)

        // A refused login shows the server's message, empties the password field and leaves the
        // anonymous key in place.
        val message = activity.awaitTopPopup<MessageFragment>()
        assertTrue(message.requireView().findViewById<TextView>(R.id.message_text).text.isNotEmpty())
        assertEquals("", activity.findViewById<EditText>(R.id.login_password).text.toString())
        assertEquals(Config.PUBLIC_KEY_ANONYMOUS, ApiService.publicKey)

        // Closed with the form and opened again: nothing was sent, so no error shows
        activity.closePopups()
        activity.click(R.id.login_login)
        waitUntil { activity.popups().isNotEmpty() }
        assertTrue(activity.popups().single() is LoginFragment)
    }

    @Test
    fun forgottenPassword_sendsTheEmailOfAKnownPlayer() {
        val activity = startLogin()
        activity.openLogin()
        activity.click(R.id.login_forgotten_password)
        activity.awaitTopPopup<ForgottenPasswordFragment>()

        activity.type(R.id.popup_edit, "player@example.com")
        activity.click(R.id.popup_valid)

        val message = activity.awaitTopPopup<MessageFragment>()
        assertEquals(context.getString(R.string.forgotten_email_message), message.text())

        // Asked again in the same popup, each request shows its own answer only
        activity.closePopups(keep = 2)
        activity.type(R.id.popup_edit, "nobody@example.com")
        activity.click(R.id.popup_valid)
        activity.awaitTopPopup<MessageFragment>()
        waitUntil { true }
        // The second, unknown email must not bring back the success text from the first answer.
        assertFalse(activity.popups().filterIsInstance<MessageFragment>().any { it.text() == context.getString(R.string.forgotten_email_message) })

        activity.closePopups(keep = 2)
        activity.type(R.id.popup_edit, "player@example.com")
        activity.click(R.id.popup_valid)
        // A known email asked a third time in the same form gets the success text again.
        assertEquals(context.getString(R.string.forgotten_email_message), activity.awaitTopPopup<MessageFragment>().text())
    }

    private fun MessageFragment.text() = requireView().findViewById<TextView>(R.id.message_text).text.toString()

    /** Back on each popup above the given number of them; the next tap comes a second later */
    private fun LoginActivity.closePopups(keep: Int = 0) {
        // Each back is awaited until that popup is gone, so the count falls one at a time and the
        // loop stops exactly at keep.
        while (popups().size > keep) {
            val top = popups().last()
            onBackPressed()
            waitUntil { top !in popups() }
        }
        // Moves the main looper's clock a second forward and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun forgottenPassword_ofAnUnknownEmail_showsAnErrorOnly() {
        val activity = startLogin()
        activity.openLogin()
        activity.click(R.id.login_forgotten_password)
        activity.awaitTopPopup<ForgottenPasswordFragment>()

        activity.type(R.id.popup_edit, "nobody@example.com")
        activity.click(R.id.popup_valid)

        val message = activity.awaitTopPopup<MessageFragment>()
        // Lets later popups appear, so every message shown is checked and not just the first.
        waitUntil { true }
        val texts = activity.popups().filterIsInstance<MessageFragment>().map { it.requireView().findViewById<TextView>(R.id.message_text).text.toString() }
        assertFalse(texts.contains(context.getString(R.string.forgotten_email_message)))
        assertTrue(message.requireView().findViewById<TextView>(R.id.message_text).text.isNotEmpty())
    }

    @Test
    fun disconnectedMenu_offersTheLanguageAndTheVampiresOfTheServer() {
        val activity = startLogin()
        activity.click(R.id.master_menu_button)
        val menu = activity.awaitTopPopup<MenuFragment>()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.language_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.journal_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.disconnect_button).visibility)

        menu.requireView().findButton(context.getString(R.string.btn_lbl_menu_vampires))!!.performClick()
        val vampires = activity.awaitTopPopup<MenuVampiresDisconnectedFragment>()
        val list = vampires.requireView().findViewById<RecyclerView>(R.id.npc_list)
        // Waits until the adapter lists every NPC in Config.NPC.
        waitUntil { list.adapter?.itemCount == Config.NPC.size }
        // Those with a storyline on the server are open
        assertEquals(listOf(5, 6, 11), (list.adapter as MenuVampiresItemAdapter).publicNpcs.filter { !it.locked }.map { it.npc.id })
    }

    @Test
    fun back_closesTheTopPopupFirst_thenLeavesTheApp() {
        val activity = startLogin()
        activity.openLogin()
        activity.type(R.id.login_email, "nobody@example.com")
        activity.type(R.id.login_password, "whatever1")
        activity.click(R.id.login_valid)
        val error = activity.awaitTopPopup<MessageFragment>()

        // keep = 1 drops the error and leaves the login form alone on the stack.
        activity.closePopups(keep = 1)
        assertFalse(error in activity.popups())
        assertTrue(activity.popups().single() is LoginFragment)
        // The first back closes the form without finishing. The next back, with no popup left,
        // finishes the activity.
        activity.onBackPressed()
        waitUntil { activity.popups().isEmpty() }
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun facebook_whenTheSignInServiceFails_showsAnError() {
        val activity = startLogin()
        activity.click(R.id.login_facebook)

        // The Facebook button starts the SDK's activity for a result. Answering RESULT_OK with no
        // data must end in an error popup and keep the anonymous key.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", signIn.intent.component!!.className)
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null)

        activity.awaitTopPopup<MessageFragment>()
        assertEquals(Config.PUBLIC_KEY_ANONYMOUS, ApiService.publicKey)
    }

    @Test
    fun facebook_whenTheSdkAnswers_logsInOrSignsUpTheNewPlayer() {
        val activity = startLogin()
        activity.click(R.id.login_facebook)
        // Takes the SDK's started activity off Robolectric's queue, so the later
        // nextStartedActivity check sees what follows.
        shadowOf(activity).nextStartedActivity
        // Sets facebookInfo on the view model directly, without an SDK result, with a Facebook id
        // that no player has yet.
        activity.getViewModel<FacebookViewModel>().facebookInfo.value = Facebook("Zoe", "zoe@example.com", "token", "fb-42")

        // No player has this Facebook account yet: the first name is asked, then the guest is made
        activity.awaitTopPopup<FirstnameFragment>()
        activity.type(R.id.firstname_game, "Zoe")
        activity.click(R.id.firstname_valid)

        assertEquals(StoryActivity::class.java.name, nextStartedActivity(activity).component!!.className)
        assertNotEquals(Config.PUBLIC_KEY_ANONYMOUS, ApiService.publicKey)

        // Known from now on: the same Facebook account logs in and goes home
        val again = startLogin()
        again.click(R.id.login_facebook)
        shadowOf(again).nextStartedActivity
        again.getViewModel<FacebookViewModel>().facebookInfo.value = Facebook("Zoe", "zoe@example.com", "token", "fb-42")
        assertEquals(HomeActivity::class.java.name, nextStartedActivity(again).component!!.className)
    }
}
