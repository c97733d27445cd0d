/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: the
 * client. It connects at once and knows the game's four one-time products. Nothing is paid: a
 * purchase flow ends cancelled, unless a test marked the product paid with markPaid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_ALREADY_OWNED = 7;

    /** The products set up in the store: all one-time ("inapp") products. */
    private static final List<String> catalogue =
            Arrays.asList("blade_of_dragon", "item_no_ads", "legendary_mode", "item_combo");
    /** The player's purchases, by product: only markPaid makes one. */
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored and no service is bound.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test-only: the player has paid for this product. The next purchase flow for it ends with a
     * purchased, unacknowledged Purchase, and queryPurchasesAsync lists it. The program never calls
     * this.
     */
    public static void markPaid(String productId) {
        synchronized (purchases) {
            if (!purchases.containsKey(productId)) {
                purchases.put(productId, new Purchase(productId, "token." + productId + "." + (purchases.size() + 1)));
            }
        }
    }

    /** Test-only: another player, who has paid for nothing. The program never calls this. */
    public static void clearPaid() {
        synchronized (purchases) {
            purchases.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // The listener runs at once on the caller's thread, and onBillingServiceDisconnected is
        // never called; the library connects to the Play service asynchronously.
        listener.onBillingSetupFinished(new BillingResult(OK));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        if (!ready) {
            listener.onProductDetailsResponse(new BillingResult(SERVICE_DISCONNECTED), details);
            return;
        }
        for (QueryProductDetailsParams.Product product : params.productList) {
            if ("inapp".equals(product.productType) && catalogue.contains(product.productId)) {
                // These details carry only the id, with no title, price or offer details as the
                // library's have.
                details.add(new ProductDetails(product.productId));
            }
        }
        listener.onProductDetailsResponse(new BillingResult(OK), details);
    }

    /** Plays the store's purchase screen: the player pays only for what a test marked paid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (!catalogue.contains(productId)) {
            return new BillingResult(ITEM_UNAVAILABLE);
        }
        Purchase purchase;
        synchronized (purchases) {
            purchase = purchases.get(productId);
        }
        Log.i("Billing", "purchase flow for " + productId + (purchase == null ? ": cancelled" : ": paid"));
        if (purchase == null) {
            // The outcome reaches the listener on the caller's thread before launchBillingFlow
            // returns; the library reports it later, after its purchase screen closes.
            listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null);
        } else if (purchase.isAcknowledged()) {
            listener.onPurchasesUpdated(new BillingResult(ITEM_ALREADY_OWNED), null);
        } else {
            listener.onPurchasesUpdated(new BillingResult(OK), Collections.singletonList(purchase));
        }
        return new BillingResult(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(new BillingResult(SERVICE_DISCONNECTED));
            return;
        }
        Purchase found = null;
        synchronized (purchases) {
            for (Purchase purchase : purchases.values()) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    found = purchase;
                }
            }
        }
        if (found == null) {
            listener.onAcknowledgePurchaseResponse(new BillingResult(DEVELOPER_ERROR));
            return;
        }
        found.acknowledged = true;
        listener.onAcknowledgePurchaseResponse(new BillingResult(OK));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        if (!ready) {
            listener.onQueryPurchasesResponse(new BillingResult(SERVICE_DISCONNECTED), owned);
            return;
        }
        if ("inapp".equals(params.productType)) {
            synchronized (purchases) {
                owned.addAll(purchases.values());
            }
        }
        listener.onQueryPurchasesResponse(new BillingResult(OK), owned);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing; the library's build throws IllegalArgumentException unless pending
         * purchases were enabled, while build here checks only the listener.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
