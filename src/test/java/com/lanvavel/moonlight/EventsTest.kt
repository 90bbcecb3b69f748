/*
 * Tests the seed's birthday bank event: its countdown and icon on Home, its balloon and intro, and
 * the bonus on a bonus level, which waits for the player to choose a vampire. Purchases are
 * completed through the store test hook, or notified to the server directly, and the resulting
 * points are read both from Koin's PlayerData and from the server. A pending bonus is expected to
 * appear as a VampireBirthdayPendingChoiceFragment whenever Home starts, and it is settled through
 * choose(), which taps the vampire's row in that popup's list.
 */
package com.lanvavel.moonlight

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.fragments.alert.CurrentVampireBirthdayIntroFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.VampireBirthdayPendingChoiceFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.repositories.BankTransactionRepository
import com.lanvavel.moonlight.models.repositories.UserRepository
import com.lanvavel.moonlight.services.VampireBirthdayService
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.views.layouts.BankProductLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The seed's bank bonus event (Ivan's birthday) runs from a day before the server's start to three
 * days after; its bonus levels are 3800 and 8000, whose bonus is half the amount.
 */
class EventsTest : AppTest() {
    /**
     * The wallet as the app shows it, from Koin's PlayerData.
     */
    private fun shownWallet() = GlobalContext.get().koin.get<PlayerData>().session.user.player.wallet!!.actionPoints
    /**
     * The wallet as the server stores it; the call blocks the test thread.
     */
    private fun serverWallet() = UserRepository().getUser().blockingGet().data!!.user.player.wallet!!.actionPoints

    /**
     * Waits for the bank popup and for the first product's store details, so the bank counts as
     * open only once it has loaded.
     */
    private fun HomeActivity.shownBank() = awaitTopPopup<BankFragment>().also { bank ->
        waitUntil { bank.requireView().findViewById<BankProductLayout>(R.id.product_1).skuDetails != null }
    }

    private fun VampireBirthdayPendingChoiceFragment.choose(vampire: String) {
        val list = requireView().findViewById<RecyclerView>(R.id.npc_list)
        // Finds the vampire's row by NPC name, in the adapter's public list.
        val position = (list.adapter as MenuVampiresItemAdapter).publicNpcs.indexOfFirst { it.npc.name == vampire }
        // The row has to be scrolled into view before the RecyclerView creates a view holder for
        // it, and only that holder's view can be clicked.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theBankBonusEvent_showsOnHomeWithItsTime_andItsIconOpensTheBank() {
        val home = startHome().get()
        val icon = home.findViewById<View>(R.id.imageView4)
        waitUntil { icon.isShown }
        // The event ends three days after the server started, so less than 72 hours remain:
        // 71:mm:ss just after the start, or 70 if the server was started over an hour earlier in
        // the same run.
        assertTrue(home.findViewById<TextView>(R.id.appCompatTextView2).text.matches(Regex("7[01]:\\d\\d:\\d\\d")))

        icon.performClick()

        home.shownBank()
    }

    @Test
    fun theBirthdayBalloon_opensTheIntro_whoseButtonLeadsToTheBank() {
        val home = startHome().get()
        val balloon = home.findViewById<View>(R.id.vampireBirthdayBalloon)
        waitUntil { balloon.isShown }

        balloon.performClick()
        val intro = home.awaitTopPopup<CurrentVampireBirthdayIntroFragment>()
        // The intro's title names the vampire of the event, Ivan.
        assertEquals(context.getString(R.string.vampire_birthday_title, "Ivan"),
            intro.requireView().findViewById<TextView>(R.id.message_title1).text.toString())
        intro.requireView().findButton(context.getString(R.string.vampire_birthday_button))!!.performClick()

        home.shownBank()
        assertTrue(home.popups().none { it is CurrentVampireBirthdayIntroFragment })

        // The event over, its balloon goes
        VampireBirthdayService.isActive.value = false
        waitUntil { !balloon.isShown }
    }

    @Test
    fun aBonusLevelBought_waitsForTheChoiceOfAVampire_whoseWalletGetsTheBonus() {
        val home = startHome().get()
        home.openBank(home.findViewById<View>(R.id.master_menu_button))
        home.shownBank()

        // 3800 is a bonus level, so the purchase needs a choice of vampire before the bonus is
        // paid.
        BillingClient.completePurchaseForTest("refill_ml_pa_ivan_3800")
        home.awaitTopPopup<BankTransactionSuccessFragment>()
        val choice = home.awaitTopPopup<VampireBirthdayPendingChoiceFragment>()
        choice.choose("Ivan")

        // The bonus is half of 3800: 20 + 3800 + 1900 = 5720, on both sides.
        waitUntil { shownWallet() == 20 + 3800 + 1900 }
        assertEquals(20 + 3800 + 1900, serverWallet())
        assertFalse(VampireBirthdayPendingChoiceFragment.isOpen)
    }

    @Test
    fun aBonusStillWaiting_isOfferedAtTheStart_alsoOnceTheScreenIsRecreated_andARefusedChoiceCreditsNothing() {
        // The transaction is sent before Home exists, with the seed player's keys, so the bonus is
        // already pending when Home starts.
        ApiService.publicKey = "pub-1"
        ApiService.privateKey = "priv-1"
        BankTransactionRepository().notifyTransaction(1, "refill_ml_pa_ivan_8000", "FR", "19.99", "EUR", "GPA.8",
            """{"purchaseToken":"token-8"}""", "").blockingGet()

        val controller = startHome()
        controller.get().awaitTopPopup<VampireBirthdayPendingChoiceFragment>()
        // Recreating the activity must bring the pending choice back on the new instance.
        val home = controller.recreate().get()
        // No storyline of this vampire on the server
        home.awaitTopPopup<VampireBirthdayPendingChoiceFragment>().choose("Raphael")

        // Choosing a vampire with no storyline ends in a message, and the choice popup closes.
        home.awaitTopPopup<MessageFragment>()
        assertTrue(home.popups().none { it is VampireBirthdayPendingChoiceFragment })
        // Only the 8000 points are credited: 20 + 8000, with none of the 4000 bonus.
        assertEquals(20 + 8000, shownWallet())
        assertEquals(20 + 8000, serverWallet())
    }
}
