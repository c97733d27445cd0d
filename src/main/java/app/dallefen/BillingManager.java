/*
 * Drives Google Play in-app purchases: market dialogs call it to buy, refresh or query products,
 * and Play Billing reports results back through onPurchasesUpdated. Completed purchases are
 * acknowledged before entitlements are granted, while cancelled, failed or unsupported ones resume
 * the paused game when activity.offerPending is set. The shared instance's activity,
 * billingClient, dialog and productDetailsMap must be set before purchaseProduct or refreshMarket
 * run.
 */
package app.dallefen;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dialog.GenericDialog;
import app.dialog.MarketDialog;

public final class BillingManager implements MarketDialog.MarketListener, PurchasesUpdatedListener {
    public static BillingManager instance;
    public BillingClient billingClient;
    /**
     * Raw map from product id string to ProductDetails; purchaseProduct casts its values, so only
     * ProductDetails may be stored in it.
     */
    public final HashMap productDetailsMap = new HashMap<>();
    public GameActivity activity;
    public MarketDialog dialog;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is OK, but OK with a null list falls through to the last branch. Code 1
        // is a user cancel; it and every other code only clear a pending offer and let the game
        // continue.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == 1) {
            if (activity.offerPending) {
                GameApp.instance.screen.continueGame();
                activity.offerPending = false;
            }
        } else {
            if (activity.offerPending) {
                GameApp.instance.screen.continueGame();
                activity.offerPending = false;
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        int state = purchase.getPurchaseState();

        // State 1 is PURCHASED; pending purchases are left alone, as are ones already
        // acknowledged, so entitlements are granted only when an acknowledgement is sent from
        // here.
        if (state == 1) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                PurchaseAcknowledger listener = new PurchaseAcknowledger(this, purchase);
                // Entitlements are granted in the acknowledgement callback, so they wait for
                // Play's response rather than for this call to return.
                billingClient.acknowledgePurchase(params, listener::grantPurchaseEntitlements);
            }
        }
    }

    @Override
    public final void purchaseProduct(String productId) {
        // An id with no loaded details shows the not-supported message and resumes a pending offer
        // instead of starting a billing flow.
        if (productDetailsMap.get(productId) == null) {
            GenericDialog.GenericDialogArgs args = new GenericDialog.GenericDialogArgs();
            args.message = activity.getResources().getString(R.string.system_not_support);
            args.context = activity;
            new GenericDialog(args).show();
            if (activity.offerPending) {
                GameApp.instance.screen.continueGame();
                activity.offerPending = false;
            }
            return;
        }
        ProductDetails productDetails;
        productDetails = (ProductDetails) productDetailsMap.get(productId);

        if (productDetails != null) {
            try {
                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                // Any exception from building or launching the flow is swallowed, and offerPending
                // is left as it was in that case.
                billingClient.launchBillingFlow(activity, billingFlowParams);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public final void refreshMarket() {
        try {
            // If no market dialog has been created yet, the resulting exception is caught and
            // printed.
            dialog.marketItemUpdate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void queryInAppPurchases() {
        if (billingClient != null && billingClient.isReady()) {
            OwnedPurchasesListener listener = new OwnedPurchasesListener();
            // Only one-time products are queried, with results going to OwnedPurchasesListener;
            // nothing happens while the client is missing or not ready.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener);
        }
    }
}
