package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Google Play Billing Library 1.x client (com.android.billingclient:billing 1.x; no
 * registry serves that API). The billing service is not rebuilt: this client answers as a store where
 * nothing gets paid. The connection succeeds, SKU details are built from the requested SKUs (with a
 * price of 0: only the store knows prices), a launched purchase flow ends as cancelled by the user, and
 * queryPurchases holds only purchases that are owned and not consumed. Only a test's own call to
 * {@link #completePurchaseForTest(String)} can complete a purchase; the app never calls it.
 * Callbacks arrive on the main thread, as the real client's do.
 */
public class BillingClient {

    /** Response codes passed to the listeners. */
    public interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types. */
    public interface SkuType {
        String INAPP = "inapp";
    }

    /** Clients with an open connection, told about purchases completed by a test. */
    private static final List<BillingClient> connectedClients = new ArrayList<>();

    /** Purchases completed and not consumed yet, by purchase token; the store keeps them across clients. */
    private static final Map<String, Purchase> ownedPurchases = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The context is only where the real client finds the store; this one needs none. */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        synchronized (connectedClients) {
            if (!connectedClients.contains(this)) connectedClients.add(this);
        }
        mainHandler.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void endConnection() {
        ready = false;
        synchronized (connectedClients) {
            connectedClients.remove(this);
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            mainHandler.post(() -> detailsListener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(skuDetails(sku, params.getSkuType()));
        }
        mainHandler.post(() -> detailsListener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    /**
     * Opens no store UI: the flow ends as cancelled by the user, or as already owned when the SKU
     * has a purchase that was not consumed.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
        final int result = findOwned(params.getSkuDetails().getSku()) != null
                ? BillingResponse.ITEM_ALREADY_OWNED : BillingResponse.USER_CANCELED;
        mainHandler.post(() -> listener.onPurchasesUpdated(result, null));
        return BillingResponse.OK;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        final int result;
        if (!ready) {
            result = BillingResponse.SERVICE_DISCONNECTED;
        } else {
            synchronized (ownedPurchases) {
                result = ownedPurchases.remove(purchaseToken) != null ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
            }
        }
        mainHandler.post(() -> consumeListener.onConsumeResponse(result, purchaseToken));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        synchronized (ownedPurchases) {
            return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(ownedPurchases.values()));
        }
    }

    /**
     * Test-only: stands for a user who pays for {@code sku} in the store's own screens. The purchase
     * becomes owned (until consumed) and every connected client's listener is told of it. The app
     * never calls this, so outside tests nothing is ever bought. The store's signature can't be
     * made here, so the purchase's signature is empty.
     */
    public static Purchase completePurchaseForTest(String sku) {
        Purchase purchase;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString());
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (ownedPurchases) {
            ownedPurchases.put(purchase.getPurchaseToken(), purchase);
        }
        final List<BillingClient> clients;
        synchronized (connectedClients) {
            clients = new ArrayList<>(connectedClients);
        }
        for (final BillingClient client : clients) {
            final List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            client.mainHandler.post(() -> client.listener.onPurchasesUpdated(BillingResponse.OK, purchases));
        }
        return purchase;
    }

    private static Purchase findOwned(String sku) {
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases.values()) {
                if (purchase.getSku().equals(sku)) return purchase;
            }
        }
        return null;
    }

    /** SKU details as the store lists them; no price is known here, so its amount is 0. */
    private static SkuDetails skuDetails(String sku, String type) {
        String currency;
        try {
            currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            currency = "";
        }
        try {
            return new SkuDetails(new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("price_amount_micros", 0L)
                    .put("price_currency_code", currency)
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
