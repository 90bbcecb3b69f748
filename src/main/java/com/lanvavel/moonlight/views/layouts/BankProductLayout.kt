package com.lanvavel.moonlight.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.lanvavel.moonlight.R

/**
 * One product of the bank: the action points it gives and its price. The amount is the number that
 * ends the product id (refill_ml_pa_ivan_1200 gives 1200), doubled while a promotion runs. As a
 * free level it shows the free amount instead, with no price.
 */
class BankProductLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var skuDetails: SkuDetails? = null
        private set

    var isFreeLevel: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    private var freeAmount = 0
    private var isPromoted = false
    private val amountText: TextView
    private val priceText: TextView
    private val promotionText: TextView

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.views_item_background)
        LayoutInflater.from(context).inflate(R.layout.layout_bank_product, this, true)
        amountText = findViewById(R.id.bank_product_amount)
        priceText = findViewById(R.id.bank_product_price)
        promotionText = findViewById(R.id.bank_product_promotion)
    }

    /**
     * Shows the product and sends taps on it to the listener.
     */
    fun setData(sku: SkuDetails, listener: OnClickListener) {
        skuDetails = sku
        setOnClickListener(listener)
        refresh()
    }

    /**
     * The product gives twice its amount.
     */
    fun activatePromotion() {
        isPromoted = true
        refresh()
    }

    fun setFreeAmount(amount: Int) {
        freeAmount = amount
        refresh()
    }

    private fun refresh() {
        val sku = skuDetails
        promotionText.visibility = if (isPromoted && !isFreeLevel) View.VISIBLE else View.GONE

        when {
            isFreeLevel -> {
                amountText.text = context.getString(R.string.common_pa, freeAmount)
                priceText.text = context.getString(R.string.bank_free_level)
            }
            sku != null -> {
                val amount = sku.sku.substringAfterLast('_').toIntOrNull() ?: 0
                amountText.text = context.getString(R.string.common_pa, if (isPromoted) amount * 2 else amount)
                priceText.text = context.getString(R.string.views_bank_price, sku.priceAmountMicros / 1000000f, sku.priceCurrencyCode)
            }
        }
    }
}
