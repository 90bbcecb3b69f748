/*
 * Wraps the Play Billing client for in-app products. Constructing it builds the client, prepares
 * the SKU query from a resource array and starts the connection. The setup callback sets
 * isBillingSupported, which gates purchase and querySkuDetailsAsync. The inherited loading
 * LiveData is raised and cleared around each async call. Purchase and consume results come back
 * through the listener callbacks and go to the single IBillingManager set with setListener.
 * Matching a purchase to its SkuDetails needs querySkuDetailsAsync to have answered first, and
 * onDestroy ends the connection.
 */
package com.lanvavel.moonlight.managers

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.viewmodels.ApplicationViewModel
import org.json.JSONObject

/**
 * Registers itself as both the purchase listener and the consume listener, so every Play client
 * result comes back into this object before reaching mListener.
 */
class BillingManager(val mContext: Context) : ApplicationViewModel(), PurchasesUpdatedListener,
    ConsumeResponseListener {

    private val billingClient: BillingClient
    private val params: SkuDetailsParams.Builder

    /**
     * Single receiver of purchase and consume outcomes; while it is null, the safe calls drop
     * those outcomes.
     */
    private var mListener: IBillingManager? = null
    /**
     * Set while a consume call is pending; onConsumeResponse clears it whatever the result code.
     */
    private var isConsuming = false

    /**
     * Posted true only when setup returns OK, and false on disconnect; other setup codes leave it
     * unchanged.
     */
    internal var isConnectionEstablished: MutableLiveData<Boolean> = MutableLiveData()
    val skuDetails: MutableLiveData<List<SkuDetails>> = MutableLiveData()

    /**
     * Set after the first SKU response, whatever its code or list.
     */
    internal var productRetrieved: Boolean = false
    internal var isPurchasing: Boolean = false
    /**
     * Stays false until setup finishes with OK, so purchase or query calls made before that return
     * without effect.
     */
    internal var isBillingSupported: Boolean = false

    init {
        // Bind the purchases listener
        billingClient = BillingClient.newBuilder(mContext).setListener(this).build()

        // Build list of available skus
        val inAppProducts = mContext.resources.getStringArray(R.array.in_app_products)
        // The builder is kept and rebuilt on each query, so every query asks for the same INAPP
        // SKU list read from resources.
        params = SkuDetailsParams.newBuilder()
        params.setSkusList(inAppProducts.asList()).setType(BillingClient.SkuType.INAPP)

        // Initiate a new connection to billing
        startConnection()
    }

    ////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////

    /**
     * Consume a purchase
     * @param purchaseToken
     */
    fun consumeAsync(purchaseToken: String) {
        isConsuming = true
        billingClient.consumeAsync(purchaseToken, this)
    }

    /**
     * Clear the connection to Google Play Store
     */
    fun onDestroy() {
        billingClient.endConnection()
    }

    /**
     * Called when a consumption is finished
     * @param responseCode
     * @param purchaseToken
     */
    override fun onConsumeResponse(responseCode: Int, purchaseToken: String) {
        // The listener hears only success, but isConsuming is cleared on every code.
        if (responseCode == BillingClient.BillingResponse.OK) mListener?.onConsumeResponse()
        isConsuming = false
    }

    /**
     * Check for available purchases
     * @param responseCode
     * @param purchases
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        // If user has succefully completed his purchase
        if (responseCode === BillingClient.BillingResponse.OK && purchases != null) {
            // Each purchase is matched against the cached SKU list; isPurchasing is cleared inside
            // the loop, so an empty list leaves it set.
            for (purchase in purchases) {
                val skuDetail = getSkuFromPurchase(purchase)
                mListener?.onPurchasesUpdated(purchase, skuDetail)
                isPurchasing = false
            }
        // Item already owned: query the purchases again
        } else if (responseCode === 7)  {
            // Reads the purchases the client holds and replays each to the listener as in the
            // success branch; isPurchasing is cleared only if this query returns OK.
            val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            if (purchasesResult.responseCode == BillingClient.BillingResponse.OK) {
                for (purchase in purchasesResult.purchasesList) {
                    val skuDetail = getSkuFromPurchase(purchase)
                    mListener?.onPurchasesUpdated(purchase, skuDetail)
                }
                isPurchasing = false
            }
        } else {
            // Any other code ends the purchase without notifying the listener.
            isPurchasing = false
        }
    }

    /**
     * Launch the purchase after user's validation on Google Play Store
     * @param activity
     * @param skuDetails
     */
    fun purchase(activity: Activity, skuDetails: SkuDetails) {
        if (!isBillingSupported) return
        isPurchasing = true

        // Fake product
        val obj = JSONObject(skuDetails.originalJson)
        // Products built by fakeProducts carry isFake "true" in their JSON; these skip the Play
        // flow and go straight to a successful consume callback with a placeholder token.
        if (obj.opt("isFake") == "true") {
            onConsumeResponse(BillingClient.BillingResponse.OK, "test")
        } else {
            val billingParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            // The outcome arrives later through onPurchasesUpdated, not from this call.
            billingClient.launchBillingFlow(activity, billingParams)
        }
    }

    /**
     * Retrieve in app products
     */
    fun querySkuDetailsAsync() {
        if (!isBillingSupported) return
        // loading is posted true here and false in the callback whatever the response code; a null
        // skuDetailsList is posted as is.
        loading.postValue(true)
        billingClient.querySkuDetailsAsync(params.build(), object: SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>?) {
                skuDetails.postValue(skuDetailsList)
                productRetrieved = true
                loading.postValue(false)
            }
        })
    }

    /**
     * Bind the components
     * @param listener
     */
    fun setListener(listener: IBillingManager) {
        mListener = listener
    }

    /**
     * Interface
     */
    interface IBillingManager {
        fun onConsumeResponse()
        fun onPurchasesUpdated(purchase: Purchase, skuDetail: SkuDetails?)
    }

    ////////////////////////////////////////////////////////////
    // Private methods
    ////////////////////////////////////////////////////////////

    /**
     * Return the matched SkuDetail from the Purchase in all products sold
     * @param purchase
     * @return the SkuDetail
     */
    private fun getSkuFromPurchase(purchase: Purchase): SkuDetails? {
        // Requires skuDetails to hold a list, so querySkuDetailsAsync must have answered before
        // purchases arrive; returns null when no SKU id matches.
        for (product in skuDetails.value!!) {
            if (product.sku == purchase.sku) return product
        }

        return null
    }

    /**
     * Launch a new connection to Google Play Store
     */
    private fun startConnection() {
        loading.postValue(true)
        // The connection is attempted once and neither callback retries it.
        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                isConnectionEstablished.postValue(false)
                loading.postValue(false)
            }

            override fun onBillingSetupFinished(responseCode: Int) {
                 // Codes other than OK and BILLING_UNAVAILABLE change no flag, but loading is
                 // still cleared.
                 if (responseCode == BillingClient.BillingResponse.OK) {
                    isConnectionEstablished.postValue(true)
                    isBillingSupported = true
                } else if (responseCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE) {
                    isBillingSupported = false
                }
                loading.postValue(false)
            }
        })
    }

    ////////////////////////////////////////////////////////////
    // Companion object
    ////////////////////////////////////////////////////////////

    companion object {
        /**
         * Maps a pricing template amount to the price of its fake product; as a HashMap its
         * iteration order is unspecified, so the order of fakeProducts is not guaranteed.
         */
        internal val pricingTemplateValues = hashMapOf(
            1200 to 3.99,
            1600 to 4.99,
            3800 to 9.99,
            8000 to 19.99,
            20000 to 49.99
        )

        /**
         * Built once on first access; each entry becomes a SkuDetails from its JSON, e.g. 1200 to
         * 3.99 gives productId refill_ml_pa_ivan_1200, price 3.99 and title "1200 PA
         * (refill_ml_pa_ivan_1200)".
         */
        val fakeProducts: List<SkuDetails> by lazy {
            val toReturn = ArrayList<SkuDetails>()
            pricingTemplateValues.forEach {
                toReturn.add(SkuDetails(getFakeJsonSkuDetails(it.key, it.value)))
            }

            toReturn
        }

        private fun getFakeJsonSkuDetails(pricingTemplateValue: Int, realPrice: Double): String {
            return "{\"productId\" : ${getInAppProductId(pricingTemplateValue)}," +
                    "\"price\":$realPrice,\"title\":\"$pricingTemplateValue PA (${getInAppProductId(pricingTemplateValue)})\",\"isFake\" : \"true\"}"
        }

        /**
         * Builds the SKU id from the amount, e.g. 8000 gives refill_ml_pa_ivan_8000.
         */
        fun getInAppProductId(pricingTemplateValue: Int): String {
            return "refill_ml_pa_ivan_$pricingTemplateValue"
        }
    }
}
