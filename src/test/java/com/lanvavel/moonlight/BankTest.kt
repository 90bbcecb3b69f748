/*
 * Tests the bank screen against the server and the store test hooks: the five products, store
 * purchases, the free level, the doubled levels, and the way into the bank from an empty wallet.
 * Each check of points reads two sides: shownWallet takes the app's PlayerData from Koin, and
 * serverWallet fetches the player from the server with a blocking call. The seed wallet holds 20
 * points, so each expected total is 20 plus the credited amount. Screens are reached as a player
 * would reach them, from the menu button down to BankFragment, and the tests wait until the store
 * has filled in the products.
 */
package com.lanvavel.moonlight

import android.app.Application
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.RatingAlertFragment
import com.lanvavel.moonlight.fragments.alert.VampireBirthdayPendingChoiceFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.managers.RatingManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.TransactionDetails
import com.lanvavel.moonlight.models.repositories.BankTransactionRepository
import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.models.repositories.UserRepository
import com.lanvavel.moonlight.models.viewmodels.BankTransactionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.views.layouts.BankProductLayout
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import retrofit2.Response

class BankTest : AppTest() {
    /**
     * Product numbers 1 to 5 map to these view ids in order, so product(n) reads index n - 1.
     */
    private val products = listOf(R.id.product_1, R.id.product_2, R.id.product_3, R.id.product_4, R.id.product_5)

    /**
     * Waits both for the bank popup and for product 1's store details, so the later reads of a SKU
     * or an amount do not see an empty product.
     */
    private fun HomeActivity.openBank(): BankFragment {
        click(R.id.master_menu_button)
        awaitTopPopup<MenuFragment>().requireView().findViewById<View>(R.id.bank_button).performClick()
        return awaitTopPopup<BankFragment>().also { bank -> waitUntil { bank.product(1).skuDetails != null } }
    }

    /**
     * Product numbers are 1-based: product(5) reads products[4]; 0 or 6 throws
     * IndexOutOfBoundsException.
     */
    private fun BankFragment.product(n: Int) = requireView().findViewById<BankProductLayout>(products[n - 1])
    private fun BankProductLayout.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The app's in-memory wallet, as the screens show it.
     */
    private fun shownWallet() = GlobalContext.get().koin.get<PlayerData>().session.user.player.wallet!!.actionPoints
    /**
     * The wallet as the server stores it, fetched with the current ApiService keys; the call
     * blocks the test thread.
     */
    private fun serverWallet() = UserRepository().getUser().blockingGet().data!!.user.player.wallet!!.actionPoints
    /**
     * Formats an amount the way the product labels do, so that the labels can be compared as whole
     * strings.
     */
    private fun pa(amount: Int) = context.getString(R.string.common_pa, amount)

    @Test
    fun bank_showsTheFiveProductsOfTheStore() {
        val bank = startHome().get().openBank()

        // The products follow the order of the in_app_products array.
        assertEquals(context.resources.getStringArray(R.array.in_app_products).toList(), (1..5).map { bank.product(it).skuDetails!!.sku })
        assertEquals(pa(1200), bank.product(1).text(R.id.bank_product_amount))
        assertEquals(pa(8000), bank.product(4).text(R.id.bank_product_amount))
        // Only checks that the price is not empty; its text is not compared with any value.
        assertTrue(bank.product(1).text(R.id.bank_product_price).isNotEmpty())
    }

    @Test
    fun aCompletedPurchase_isCreditedConsumedAndShown_thenTheRatingMayFollow() {
        // Puts the counter one moment short of the rating prompt, so the moment this purchase adds
        // is the one that can bring the prompt on.
        prefs().edit().putInt("rating_moments", RatingManager.MOMENTS_BEFORE_PROMPT - 1).commit()
        val home = startHome().get()
        home.openBank()

        // Completes a purchase of the 1200 level as if the store had confirmed it.
        BillingClient.completePurchaseForTest("refill_ml_pa_ivan_1200")

        // Shown once the store has consumed the purchase
        val success = home.awaitTopPopup<BankTransactionSuccessFragment>()
        // 20 + 1200 = 1220, the same on the screen and on the server.
        waitUntil { shownWallet() == 1220 }
        assertEquals(1220, serverWallet())
        // Not a bonus level of the event: no bonus waits for a vampire
        assertTrue(home.popups().none { it is VampireBirthdayPendingChoiceFragment })
        // The rating alert is expected only after the success popup is dismissed with OK.
        success.requireView().findButton(context.getString(R.string.ok))!!.performClick()
        home.awaitTopPopup<RatingAlertFragment>()
    }

    @Test
    fun theStoreAnswersUnpaid_soATapCreditsNothing() {
        val home = startHome().get()
        val bank = home.openBank()

        // The store answers this tap as unpaid, so no credit may follow.
        bank.product(3).performClick()
        // The sleep gives any background answer time to arrive, and waitUntil { true } then runs
        // the looper once so that it is handled.
        Thread.sleep(300)
        waitUntil { true }

        assertTrue(home.popups().last() is BankFragment)
        assertEquals(20, serverWallet())
        assertEquals(20, shownWallet())
    }

    @Test
    fun aTransaction_isSentAsAFormWhosePurchaseDataGivesTheToken_andIsCreditedOnce() {
        // No activity runs in this test, so the repository's requests use keys set here directly:
        // the seed player's.
        ApiService.publicKey = "pub-1"
        ApiService.privateKey = "priv-1"
        val viewModel = BankTransactionViewModel(BankTransactionRepository())
        fun notify(userId: Int, order: String): Pair<Boolean, TransactionDetails> {
            // Clears the previous answer, so the wait below only ends on this call's answer.
            viewModel.transactionSuccess.value = null
            // The purchase data carries the token "token-<order>", which the returned details must
            // expose.
            viewModel.notifyTransaction(TransactionDetails(userId, "refill_ml_pa_ivan_1600", "FR", "4.99", "EUR", order,
                """{"orderId":"$order","productId":"refill_ml_pa_ivan_1600","purchaseToken":"token-$order"}""", "signature"))
            waitUntil { viewModel.transactionSuccess.value != null }
            return viewModel.transactionSuccess.value!!.peekContent()
        }

        // 1600 counts double, so the first notice credits 3200 points: 20 + 3200 = 3220.
        val (accepted, details) = notify(1, "GPA.1")
        assertTrue(accepted)
        assertEquals("token-GPA.1", details.token)
        // 1600 is a doubled level of the seed
        assertEquals(20 + 3200, serverWallet())

        // Sending the same order id again is refused and leaves the wallet at 3220, so an order is
        // credited only once.
        assertFalse(notify(1, "GPA.1").first)
        assertEquals(20 + 3200, serverWallet())
    }

    @Test
    fun theFreeLevel_isTheLastProduct_andCreditsItsPoints() {
        val home = startHome().get()
        val bank = home.openBank()
        val free = bank.product(5)
        // The free level is always the fifth product and shows the bank_free_level label instead
        // of a price.
        assertTrue(free.isFreeLevel)
        assertEquals(pa(2400), free.text(R.id.bank_product_amount))
        assertEquals(context.getString(R.string.bank_free_level), free.text(R.id.bank_product_price))

        free.performClick()

        home.awaitTopPopup<BankTransactionSuccessFragment>()
        // The free level credits 2400 points: 20 + 2400 = 2420.
        waitUntil { shownWallet() == 2420 }
        assertEquals(2420, serverWallet())
        // Once used, the fifth product stops being free and shows the 20000 level.
        assertFalse(free.isFreeLevel)
        assertEquals(pa(20000), free.text(R.id.bank_product_amount))
    }

    @Test
    fun theFreeLevel_asksAGuestToFinishTheRegistration() {
        // Signs up a guest on the server and opens Home with the guest's keys.
        val guest = SessionRepository(context as Application).fastSignin("Robin", null, "default").blockingGet().data!!
        val home = startHome(guest.userSession.publicKey, guest.userSession.privateKey).get()

        home.openBank().product(5).performClick()

        home.awaitTopPopup<FinalizeRegistrationAlertFragment>()
        // The prompt to finish the registration appears, and the server's wallet for the guest
        // still reads 2420.
        assertEquals(2420, serverWallet())
    }

    @Test
    fun doubledLevels_markTheProductsWhoseAmountIsDoubled() {
        val bank = startHome().get().openBank()

        // Waits for the doubled amounts to load: 1600 shows as 3200.
        waitUntil { bank.product(2).text(R.id.bank_product_amount) == pa(3200) }
        // Only doubled products show the promotion badge.
        assertEquals(View.VISIBLE, bank.product(2).findViewById<View>(R.id.bank_product_promotion).visibility)
        assertEquals(View.GONE, bank.product(1).findViewById<View>(R.id.bank_product_promotion).visibility)
        assertEquals(pa(3800), bank.product(3).text(R.id.bank_product_amount))
    }

    @Test
    fun anEmptyWallet_offersTheFreeLevel_thenAnAdOrTheBank() {
        val home = startHome().get()
        // A 402 error with code 402.1 is routed to the empty-wallet alert.
        home.getViewModel<StoryViewModel>().postError(HttpException(Response.error<Any>(402,
            ResponseBody.create(MediaType.get("application/json"), """{"error":{"code":"402.1","message":"Empty"}}"""))))
        val alert = home.awaitTopPopup<WalletEmptyAlertFragment>()
        val view = alert.requireView()

        // Continuing turns the alert to its second choice, whose reload button appears only after
        // the tap.
        view.findButton(context.getString(R.string.btn_lbl_wallet_continue))!!.performClick()
        waitUntil { view.findButton(context.getString(R.string.btn_lbl_wallet_reload))!!.isShown }
        view.findButton(context.getString(R.string.btn_lbl_wallet_reload))!!.performClick()

        home.awaitTopPopup<BankFragment>()
        // Opening the bank closes the alert.
        assertTrue(home.popups().none { it is WalletEmptyAlertFragment })
    }
}
