/*
 * Robolectric tests that drive the account screens as a player would and check both what they show
 * and what the server kept. openProfile is the entry point of every test: it clears the API keys,
 * tears down the home left by an earlier call, starts a new home for the given keys and opens the
 * profile through the menu. Tests then open rows as popups, type and click, and wait for the
 * expected popup on top before reading it. Results are checked through the message popup and
 * through fresh reads from the repositories, so a passing test means the change reached the server
 * and not only the screen.
 */
package com.lanvavel.moonlight

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.account.AccountAvatarFragment
import com.lanvavel.moonlight.fragments.account.AccountDeleteFragment
import com.lanvavel.moonlight.fragments.account.AccountEmailFragment
import com.lanvavel.moonlight.fragments.account.AccountFragment
import com.lanvavel.moonlight.fragments.account.AccountPasswordFragment
import com.lanvavel.moonlight.fragments.account.FirstnameFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.session.RegisterFragment
import com.lanvavel.moonlight.models.entities.Facebook
import com.lanvavel.moonlight.models.entities.UserSession
import com.lanvavel.moonlight.models.repositories.FacebookRepository
import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.models.repositories.UserRepository
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.views.ValidatableEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class AccountTest : AppTest() {

    /**
     * Controller of the home opened last; openProfile stops and destroys it before starting the
     * next one, so only one home is alive to show messages.
     */
    private var shown: ActivityController<HomeActivity>? = null

    /**
     * A new repository bound to the test application on each read.
     */
    private val sessions get() = SessionRepository(context as Application)

    /**
     * Fast sign-in as a guest with only a first name, blocking until the answer comes; the
     * non-null assertion fails the test if the answer has no data. The returned keys are passed to
     * openProfile.
     */
    private fun guest() = sessions.fastSignin("Anna", null, "").blockingGet().data!!.userSession

    /** A player who signed up with Facebook, without a first name or a password */
    private fun facebookUser() = sessions.fastRegisterFacebook("fb-42", "fb-token", null, null, null, "").blockingGet().data!!.userSession

    /** Home as the launcher opens it for these keys (the seed player's by default), then the menu's profile button */
    private fun openProfile(keys: UserSession? = null): HomeActivity {
        // Stored keys are cleared before the home starts with the ones passed here.
        ApiService.deleteKeys(context)
        // Screens left behind would take the error messages meant for the one shown
        shown?.pause()?.stop()?.destroy()
        // With no keys the seed player's pair is used; the controller is kept in shown so the next
        // call can tear it down.
        val home = startHome(keys?.publicKey ?: "pub-1", keys?.privateKey ?: "priv-1").also { shown = it }.get()
        // The menu popup is awaited before its profile button is clicked, since that button is
        // only in the menu.
        home.click(R.id.master_menu_button)
        home.awaitTopPopup<MenuFragment>()
        home.click(R.id.profile_button)
        return home
    }

    /**
     * Root view of the account screen, read only once it is the top popup.
     */
    private fun HomeActivity.account() = awaitTopPopup<AccountFragment>().requireView()

    /** Opens one row of the account screen */
    private inline fun <reified T : BasePopupFragment> HomeActivity.open(row: Int): View {
        // A click on a row of the account screen puts its popup of type T on top; that popup's
        // view is returned so the test can find its fields and buttons.
        account().findViewById<View>(row).performClick()
        return awaitTopPopup<T>().requireView()
    }

    /**
     * Awaiting the message popup is itself a check; some tests call this only to wait for an error
     * message without comparing its text.
     */
    private fun HomeActivity.message() = awaitTopPopup<MessageFragment>().requireView().text(R.id.message_text)

    private fun HomeActivity.tapMessage() {
        // Taps the first child of the message's content, which closes it; tests then wait for the
        // account screen to be back on top.
        awaitTopPopup<MessageFragment>().requireView().findViewById<ViewGroup>(R.id.popup_content).getChildAt(0).performClick()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the user again from the server on each call, so assertions see what was saved rather
     * than what the screen shows.
     */
    private fun user() = UserRepository().getUser().blockingGet().data!!.user

    @Test
    fun accountScreen_showsThePlayersRowsAsItsDataSays() {
        val account = openProfile().account()
        // The first name comes in after the screen opens, so the rows are checked only once it is
        // shown: no finalize button, an opaque email row and the link label for Facebook.
        waitUntil { account.text(R.id.firstname) == "Alex" }
        assertEquals(View.GONE, account.findViewById<View>(R.id.finalize_registration_button).visibility)
        assertEquals(1f, account.findViewById<View>(R.id.email_group).alpha)
        assertEquals(context.getString(R.string.fb_linkup), account.text(R.id.fb_button))

        // A guest is asked to finish registering first; later, its email and password rows are locked
        val home = openProfile(guest())
        // A guest's home opens the finalize alert on top of the account screen; cancelling it
        // leaves the account screen to check.
        home.awaitTopPopup<FinalizeRegistrationAlertFragment>()
        home.click(R.id.cancel_button)
        val guestAccount = home.account()
        waitUntil { guestAccount.text(R.id.firstname) == "Anna" }
        assertEquals(View.VISIBLE, guestAccount.findViewById<View>(R.id.finalize_registration_button).visibility)
        // For a guest the password row takes no clicks, and the finalize button leads to the
        // registration form.
        assertFalse(guestAccount.findViewById<View>(R.id.password_group).isClickable)
        guestAccount.findViewById<View>(R.id.finalize_registration_button).performClick()
        home.awaitTopPopup<RegisterFragment>()
    }

    @Test
    fun avatar_pickedInTheGrid_isSavedAndShown() {
        val home = openProfile()
        val picker = home.open<AccountAvatarFragment>(R.id.avatar_zone)
        val list = picker.findViewById<RecyclerView>(R.id.account_avatar_list)
        val button = picker.findViewById<Button>(R.id.account_avatar_button)
        fun item(position: Int): View {
            // Recycler items are bound after layout, so each one is awaited by its position before
            // it is clicked.
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        item(0).performClick()
        assertFalse(button.isEnabled)
        item(1).performClick()
        button.performClick()

        val account = home.account()
        // The item at position 1 saves avatar 2 and the zone shows the drawable made for avatar 2.
        assertEquals(2, user().player.avatar)
        assertEquals(R.drawable.img_avatar_2, shadowOf(account.findViewById<View>(R.id.avatar_zone).background).createdFromResId)
    }

    @Test
    fun firstname_change_showsASuccessThatLeadsBackToTheAccount() {
        val home = openProfile()
        home.open<FirstnameFragment>(R.id.firstname_layout)
        home.type(R.id.firstname_game, "Mira")
        home.click(R.id.firstname_valid)
        assertEquals(context.getString(R.string.account_changed_firstname), home.message())

        // Back on the form, a second change is confirmed as well
        home.onBackPressed()
        // After Back the form is on top again and takes a second name.
        home.awaitTopPopup<FirstnameFragment>()
        home.type(R.id.firstname_game, "Nora")
        home.click(R.id.firstname_valid)
        assertEquals(context.getString(R.string.account_changed_firstname), home.message())
        // Tapping the message closes it and leaves the account screen on top, showing the last
        // name sent.
        home.tapMessage()
        waitUntil { home.popups().last() is AccountFragment }
        assertEquals("Nora", home.account().text(R.id.firstname))
        assertEquals("Nora", user().firstname)

        // A form opened again from that account screen shows the earlier message at once; Back closes it, and its own name is sent
        home.account().findViewById<View>(R.id.firstname_layout).performClick()
        home.awaitTopPopup<MessageFragment>()
        home.onBackPressed()
        val secondForm = home.awaitTopPopup<FirstnameFragment>().requireView()
        // The field and button are taken from this form's own view, so the value goes to the form
        // just opened and not to an earlier one with the same ids.
        secondForm.findViewById<ValidatableEditText>(R.id.firstname_game).setText("Morwenna")
        secondForm.findViewById<View>(R.id.firstname_valid).performClick()
        assertEquals(context.getString(R.string.account_changed_firstname), home.message())
        assertEquals("Morwenna", user().firstname)
    }

    @Test
    fun firstname_givenForTheFirstTime_goesStraightBackToTheAccount() {
        // A player who signed up with Facebook has no first name yet; giving one returns to the
        // account screen with no success message in the stack.
        val home = openProfile(facebookUser())
        home.open<FirstnameFragment>(R.id.firstname_layout)
        home.type(R.id.firstname_game, "Mira")
        home.click(R.id.firstname_valid)

        waitUntil { home.popups().last() is AccountFragment && home.popups().size > 2 }
        assertTrue(home.popups().none { it is MessageFragment })
        assertEquals("Mira", user().firstname)
    }

    @Test
    fun email_change_isSentWithThePassword() {
        val home = openProfile()
        val screen = home.open<AccountEmailFragment>(R.id.email_group)
        home.type(R.id.account_email_new, "new@example.com")
        home.type(R.id.account_email_confirm, "new@example.com")
        home.type(R.id.account_email_password, "secret12")
        screen.findViewById<Button>(R.id.account_email_button).performClick()

        // The success message is shown and the new email is what the server now returns for the
        // user.
        assertEquals(context.getString(R.string.account_changed_email), home.message())
        assertEquals("new@example.com", user().authentification.email)
        home.tapMessage()
        waitUntil { home.popups().last() is AccountFragment }
    }

    @Test
    fun email_isKeptFromBeingSentWhenWrong_andAWrongPasswordIsRefused() {
        val home = openProfile()
        val button = home.open<AccountEmailFragment>(R.id.email_group).findViewById<Button>(R.id.account_email_button)
        // The button stays disabled for an email with no dot after the domain, then for a
        // confirmation that differs, then for an empty password.
        home.type(R.id.account_email_new, "new@example")
        home.type(R.id.account_email_confirm, "new@example")
        home.type(R.id.account_email_password, "secret12")
        assertFalse(button.isEnabled)
        home.type(R.id.account_email_new, "new@example.com")
        home.type(R.id.account_email_confirm, "other@example.com")
        assertFalse(button.isEnabled)
        home.type(R.id.account_email_confirm, "new@example.com")
        home.type(R.id.account_email_password, "")
        assertFalse(button.isEnabled)

        // A wrong password passes the form's checks but is refused by the server: another message
        // is shown and the seed email is kept.
        home.type(R.id.account_email_password, "wrong-password")
        button.performClick()
        assertNotEquals(context.getString(R.string.account_changed_email), home.message())
        assertEquals("player@example.com", user().authentification.email)
    }

    @Test
    fun email_ofAFacebookUser_asksNoPassword_andSendsItsToken() {
        val home = openProfile(facebookUser())
        val screen = home.open<AccountEmailFragment>(R.id.email_group)
        // The password field is invisible, so it still holds its place in the layout.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.account_email_password).visibility)
        home.type(R.id.account_email_new, "zoe@example.com")
        home.type(R.id.account_email_confirm, "zoe@example.com")

        // A current Facebook token is set only for this send and cleared in finally, so later
        // tests start with no token.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", context.getString(R.string.facebook_app_id), "fb-42", null, null, null, null, null, null, null))
        try {
            screen.findViewById<Button>(R.id.account_email_button).performClick()
            assertEquals(context.getString(R.string.account_changed_email), home.message())
        } finally {
            AccessToken.setCurrentAccessToken(null)
        }
    }

    @Test
    fun password_change_showsASuccessThatLeadsBackToTheAccount() {
        val home = openProfile()
        val screen = home.open<AccountPasswordFragment>(R.id.password_group)
        home.type(R.id.account_password_old, "secret12")
        home.type(R.id.account_password_new, "secret34")
        home.type(R.id.account_password_confirm, "secret34")
        screen.findViewById<Button>(R.id.account_password_button).performClick()

        assertEquals(context.getString(R.string.account_changed_pwd), home.message())
        home.tapMessage()
        waitUntil { home.popups().last() is AccountFragment }
        // Logging in with the new password returns the seed player's public key, which shows the
        // password was changed on the server.
        assertEquals("pub-1", sessions.login("player@example.com", "secret34").blockingGet().data!!.userSession.publicKey)
    }

    @Test
    fun password_mustBeConfirmed_andTheServerRefusesAWrongOldOne() {
        val home = openProfile()
        val screen = home.open<AccountPasswordFragment>(R.id.password_group)
        val button = screen.findViewById<Button>(R.id.account_password_button)
        home.type(R.id.account_password_old, "wrong-password")
        home.type(R.id.account_password_new, "secret34")
        home.type(R.id.account_password_confirm, "secret35")
        // A confirmation that differs keeps the button disabled; once it matches, the wrong old
        // password is sent and refused.
        assertFalse(button.isEnabled)
        home.type(R.id.account_password_confirm, "secret34")
        button.performClick()

        assertNotEquals(context.getString(R.string.account_changed_pwd), home.message())
        // After the refusal the old-password field is no longer checked, and the old password
        // still logs in.
        assertFalse(screen.findViewById<ValidatableEditText>(R.id.account_password_old).isChecked)
        assertEquals("pub-1", sessions.login("player@example.com", "secret12").blockingGet().data!!.userSession.publicKey)
    }

    @Test
    fun facebook_link_whenTheSignInServiceFails_showsAnError() {
        val home = openProfile()
        home.account().findViewById<View>(R.id.fb_button).performClick()
        // The link button starts the Facebook sign-in for a result; an OK result with no data
        // stands for a sign-in that failed.
        val signIn = shadowOf(home).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", signIn.intent.component!!.className)
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, null)

        home.message()
        // The view model reports the link as failed and the user still has no Facebook id.
        assertEquals(false, home.getViewModel<FacebookViewModel>().linkSuccess.value)
        assertFalse(user().hasFacebookId)
    }

    @Test
    fun facebook_unlink_isDoneForAPlayerWithAPassword_andRefusedWithout() {
        // Keys are set directly so the repository can link a Facebook account to the seed player
        // before the home opens.
        ApiService.publicKey = "pub-1"
        ApiService.privateKey = "priv-1"
        FacebookRepository().link("fb-7", "fb-token").blockingGet()
        val account = openProfile().account()
        waitUntil { account.text(R.id.fb_button) == context.getString(R.string.fb_unlink) }
        account.findViewById<View>(R.id.fb_button).performClick()
        // A player with a password is unlinked: the label goes back to the link text and the id is
        // gone.
        waitUntil { account.text(R.id.fb_button) == context.getString(R.string.fb_linkup) }
        assertFalse(user().hasFacebookId)

        // A Facebook user with no password is refused: a message is shown, the id is kept and the
        // label still offers to unlink.
        val home = openProfile(facebookUser())
        val facebookAccount = home.account()
        waitUntil { facebookAccount.text(R.id.fb_button) == context.getString(R.string.fb_unlink) }
        facebookAccount.findViewById<View>(R.id.fb_button).performClick()
        home.message()
        assertTrue(user().hasFacebookId)
        assertEquals(context.getString(R.string.fb_unlink), facebookAccount.text(R.id.fb_button))
    }

    private fun HomeActivity.openRegister(): RegisterFragment {
        // The finalize alert opens with a guest's home; its button leads to the registration form,
        // returned once on top.
        awaitTopPopup<FinalizeRegistrationAlertFragment>()
        click(R.id.finalize_registration_button)
        return awaitTopPopup()
    }

    @Test
    fun finishRegistration_withEmailAndPassword_makesTheGuestARegisteredPlayer() {
        val keys = guest()
        val home = openProfile(keys)
        home.openRegister()
        home.type(R.id.register_email, "anna@example.com")
        home.type(R.id.register_password, "annapass")
        home.click(R.id.register_valid_button)

        assertEquals(context.getString(R.string.finalize_account_success), home.message())
        // The popup under the message is the account screen; its finalize button is hidden once
        // registration is done.
        val account = home.popups().dropLast(1).last().requireView()
        waitUntil { account.findViewById<View>(R.id.finalize_registration_button).visibility == View.GONE }
        // The stored public key is still the guest's, and the new email and password log into that
        // same account.
        assertEquals(keys.publicKey, prefs().getString(Config.publicKey, null))
        assertEquals(keys.publicKey, sessions.login("anna@example.com", "annapass").blockingGet().data!!.userSession.publicKey)
    }

    @Test
    fun finishRegistration_withAUsedEmail_isRefusedAndTheFieldsUnlocked() {
        val home = openProfile(guest())
        home.openRegister()
        home.type(R.id.register_email, "player@example.com")
        home.type(R.id.register_password, "annapass")
        home.click(R.id.register_valid_button)

        // A used email is refused with a message, and the email field and button are enabled again
        // so the guest can retry.
        home.message()
        assertTrue(home.findViewById<View>(R.id.register_email).isEnabled)
        assertTrue(home.findViewById<View>(R.id.register_valid_button).isEnabled)
    }

    @Test
    fun finishRegistration_withFacebook_linksTheGuest() {
        val home = openProfile(guest())
        home.openRegister()
        home.click(R.id.fb_complete_fast)
        assertEquals("com.facebook.FacebookActivity", shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
        // The Facebook activity is not run; the view model gets the Facebook info as a sign-in
        // would give it, which finishes the registration with that email.
        home.getViewModel<FacebookViewModel>().facebookInfo.value = Facebook("Anna", "anna@example.com", "fb-token", "fb-42")

        assertEquals(context.getString(R.string.finalize_account_success), home.message())
        assertTrue(user().hasFacebookId)
        assertEquals("anna@example.com", user().authentification.email)
    }

    @Test
    fun delete_needsTheBoxTicked_thenRemovesTheAccountAndItsKeys() {
        val home = openProfile()
        val screen = home.open<AccountDeleteFragment>(R.id.delete)
        val button = screen.findViewById<Button>(R.id.confirm_delete_button)
        // The delete button stays disabled until the confirmation box is ticked.
        assertFalse(button.isEnabled)
        home.click(R.id.confirm_delete_check)
        assertTrue(button.isEnabled)
        button.performClick()

        // Deletion opens the login screen, removes the stored public key, puts the anonymous key
        // back in ApiService and makes the old login fail.
        assertEquals(LoginActivity::class.java.name, nextStartedActivity(home).component!!.className)
        assertEquals(null, prefs().getString(Config.publicKey, null))
        assertEquals(Config.PUBLIC_KEY_ANONYMOUS, ApiService.publicKey)
        assertTrue(runCatching { sessions.login("player@example.com", "secret12").blockingGet() }.isFailure)
    }
}
