package com.android.billingclient.api;

/** Stand-in for Play Billing 1.x's ConsumeResponseListener (see {@link BillingClient}). */
public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
