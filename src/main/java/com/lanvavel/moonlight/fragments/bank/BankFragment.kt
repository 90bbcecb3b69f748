/*
 * Shows a bank popup with five product slots. It fills them from store SKU details, starts a
 * purchase or claims a free level when one is tapped, and reports finished purchases before
 * consuming them. Product ids load in onCreate, and onViewCreated then creates the BillingManager,
 * wires the observers and registers this fragment as its listener. A billing connection leads to a
 * SKU query and configureViews. A tap calls purchase, and onPurchasesUpdated sends a
 * TransactionDetails to the transaction view model. When that reports success the token is
 * consumed, and onConsumeResponse opens the success popup.
 */
package com.lanvavel.moonlight.fragments.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.databinding.FragmentBankBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.managers.AnalyticsManager
import com.lanvavel.moonlight.managers.BillingManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.TransactionDetails
import com.lanvavel.moonlight.models.viewmodels.BankTransactionViewModel
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import com.lanvavel.moonlight.utils.ApplicationImageResolver
import com.lanvavel.moonlight.views.layouts.BankProductLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankFragment : CommonPopup(false), View.OnClickListener, BillingManager.IBillingManager {

    private val mBankTransactionViewModel: BankTransactionViewModel by viewModel()
    private val mMarketingViewModel: MarketingViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()

    /**
     * Product ids from the in_app_products array, where index 0 to 4 maps to the slots product_1
     * to product_5; every when block below compares against these, so the array must load before
     * the observers or configureViews run.
     */
    private lateinit var inAppProducts: Array<String>
    private lateinit var mBinding: FragmentBankBinding

    @Suppress("PropertyName")
    internal lateinit var mBillingManager: BillingManager

    private fun setupObservers() {
        mMarketingViewModel.doubledLevels.observe(viewLifecycleOwner, Observer { doubledLevels ->
            doubledLevels.forEach { level ->
                when (BillingManager.getInAppProductId(level / 2)) {
                    inAppProducts[0] -> requireView().findViewById<BankProductLayout>(R.id.product_1)
                        .activatePromotion()
                    inAppProducts[1] -> requireView().findViewById<BankProductLayout>(R.id.product_2)
                        .activatePromotion()
                    inAppProducts[2] -> requireView().findViewById<BankProductLayout>(R.id.product_3)
                        .activatePromotion()
                    inAppProducts[3] -> requireView().findViewById<BankProductLayout>(R.id.product_4)
                        .activatePromotion()
                    inAppProducts[4] -> requireView().findViewById<BankProductLayout>(R.id.product_5)
                        .activatePromotion()
                }
            }
        })

        mMarketingViewModel.freeLevelSuccess.observe(viewLifecycleOwner, Observer { success ->
            if (success == true) {
                // Clearing the session flag matters because configureViews reads it and would mark
                // slot 5 free again on the next configuration.
                mPlayerData.session.currentMarketing?.freeLevel = false
                requireView().findViewById<BankProductLayout>(R.id.product_5).isFreeLevel = false
                AnalyticsManager.trackBankReward(context!!)
                // Registered players see the success popup directly; others are sent to finish
                // registration first.
                if (mPlayerData.isRegistered()) {
                    openNewPopup(BankTransactionSuccessFragment.newInstance(true))
                } else {
                    openNewPopup(FinalizeRegistrationAlertFragment.newInstance(isBuying = true))
                }
            }
        })

        mBankTransactionViewModel.transactionSuccess.observe(viewLifecycleOwner, Observer {
            // When getContentIfNotHandled returns null the observer exits, so an event that was
            // already handled does not consume the token a second time.
            val (isSuccess, transactionDetails) = it.getContentIfNotHandled() ?: return@Observer
            if (isSuccess && transactionDetails != null) {
                // The token is consumed only after the transaction notification succeeds, and
                // doubled levels are then fetched again so promotions reflect the new state.
                mBillingManager.consumeAsync(transactionDetails.token!!)
                mMarketingViewModel.getDoubledLevels()
                AnalyticsManager.trackInAppPurchase(
                    context!!,
                    transactionDetails.currency!!,
                    transactionDetails.amount!!
                )
            }
        })

        mBillingManager.isConnectionEstablished.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(connected: Boolean?) {
                // Until products are retrieved, a connection change starts a SKU query and
                // configures the views once skuDetails emits; otherwise the cached details are
                // applied straight away.
                if (!mBillingManager.productRetrieved) {
                    mBillingManager.querySkuDetailsAsync()
                    mBillingManager.skuDetails.observe(viewLifecycleOwner, Observer { configureViews() })
                } else {
                    configureViews()
                }
            }

        })
    }

    internal fun configureViews() {
        // If no SKU details have been loaded yet, no slot gets data.
        mBillingManager.skuDetails.value?.forEach { skuDetails ->
            configureView(skuDetails)
        }
        val marketing = mPlayerData.session.currentMarketing
        // This runs after setData, so the free flag on slot 5 is applied on top of its product
        // data.
        if (marketing != null && marketing.freeLevel) {
            requireView().findViewById<BankProductLayout>(R.id.product_5).isFreeLevel = true
        }
    }

    private fun configureView(sku: SkuDetails) {
        when (sku.sku) {
            inAppProducts[0] -> requireView().findViewById<BankProductLayout>(R.id.product_1).setData(
                sku,
                this
            )
            inAppProducts[1] -> requireView().findViewById<BankProductLayout>(R.id.product_2).setData(
                sku,
                this
            )
            inAppProducts[2] -> requireView().findViewById<BankProductLayout>(R.id.product_3).setData(
                sku,
                this
            )
            inAppProducts[3] -> requireView().findViewById<BankProductLayout>(R.id.product_4).setData(
                sku,
                this
            )
            inAppProducts[4] -> requireView().findViewById<BankProductLayout>(R.id.product_5).setData(
                sku,
                this
            )
        }
    }

    override fun onClick(view: View) {
        // Taps are ignored while a purchase is already in progress.
        if (mBillingManager.isPurchasing) {
            return
        }

        if (view is BankProductLayout) {
            // A free slot claims through the marketing view model and never opens the billing
            // flow.
            if (view.isFreeLevel) {
                mMarketingViewModel.freeLevel()
            } else {
                mBillingManager.purchase(activity!!, view.skuDetails!!)
            }
        }
    }

    override fun onPurchasesUpdated(purchase: Purchase, skuDetails: SkuDetails?) {
        // Without SKU details there is no price or currency to report, so the purchase is not sent
        // on.
        if (skuDetails == null) {
            return
        }

        val details = TransactionDetails(
            mPlayerData.session.user.id,
            purchase.sku,
            getString(R.string.country),
            (skuDetails.priceAmountMicros / 1000000f).toString(),
            skuDetails.priceCurrencyCode,
            purchase.orderId,
            purchase.originalJson,
            purchase.signature
        )

        mBankTransactionViewModel.notifyTransaction(details)
    }

    override fun onConsumeResponse() {
        // The success popup gets false here, while the free-level path passes true; closing it
        // asks the activity's rating manager to try showing a rating prompt.
        openNewPopup(BankTransactionSuccessFragment.newInstance(false).apply {
            setCloseCallback {
                (parentActivity?.get() as ApplicationActivity).mRatingManager.tryToShowRating()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded in onCreate because the observers and configureView index into it later.
        inAppProducts = resources.getStringArray(R.array.in_app_products)
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentBankBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        mBillingManager.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to 2400 when the session has no current marketing.
        mBinding.freeAmount = mPlayerData.session.currentMarketing?.freeLevelAmount ?: 2400
        mBinding.marketing = mMarketingViewModel
        mBinding.vampireImage = ApplicationImageResolver.getApplicationVampireDrawable(requireActivity())

        // A new BillingManager is made for each view, and setupObservers must come after this line
        // because it observes the manager's LiveData.
        mBillingManager = BillingManager(requireActivity())
        setupObservers()
        mMarketingViewModel.getDoubledLevels()

        (activity as? ApplicationActivity)?.loadingObserver(mBillingManager)

        // The listener is attached last, after observers and the loading observer are in place.
        mBillingManager.setListener(this)
    }

}
