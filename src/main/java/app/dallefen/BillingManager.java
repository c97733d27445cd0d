package app.dallefen;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.BillingClientImpl;
import app.billing.BillingFlowParams;
import app.billing.ConsumeParams;
import app.billing.ConsumeRunnable;
import app.billing.ConsumeTimeoutTask;
import app.billing.ProductDetailsHolder;
import app.billing.PurchasesUpdatedListener;
import app.billing.QueryPurchasesRunnable;
import app.billing.QueryPurchasesTimeoutTask;
import app.billingsupport.BackedList;
import app.billingsupport.BillingLog;
import app.billingsupport.ListCursor;
import app.billingsupport.SharedLists;
import app.dialog.GenericDialog;
import app.dialog.MarketDialog;
import app.util.EventFactory;

public final class BillingManager implements MarketDialog.MarketListener, PurchasesUpdatedListener {
    public static BillingManager instance;
    public BillingClientImpl billingClient;
    public final HashMap productDetailsMap = new HashMap<>();
    public GameActivity activity;
    public MarketDialog dialog;

    public static BillingManager getInstance2() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.a_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.a == 1) {
            if (activity.adPending) {
                GameApp.instance.screen.hideLoading();
                activity.adPending = false;
            }
        } else {
            if (activity.adPending) {
                GameApp.instance.screen.hideLoading();
                activity.adPending = false;
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        // A raw purchase state of 4 marks a pending purchase; anything else counts as purchased.
        int purchaseState = purchase.c.optInt("purchaseState", 1);
        int state;
        if (purchaseState != 4) {
            state = 1;
        } else {
            state = 2;
        }

        if (state == 1) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = new ConsumeParams();
                consumeParams.purchaseToken = purchaseToken;
                PurchaseAcknowledger listener = new PurchaseAcknowledger(this, purchase);
                BillingClientImpl client = billingClient;
                if (!client.isReady()) {
                    client.eventLogger.log(EventFactory.create(2, 3, b_2.j));
                    listener.grantPurchaseEntitlements(b_2.j);
                } else if (TextUtils.isEmpty(consumeParams.purchaseToken)) {
                    BillingLog.warn("BillingClient", "Please provide a valid purchase token.");
                    client.eventLogger.log(EventFactory.create(26, 3, b_2.g));
                    listener.grantPurchaseEntitlements(b_2.g);
                } else if (!client.subscriptionSupported) {
                    client.eventLogger.log(EventFactory.create(27, 3, b_2.b));
                    listener.grantPurchaseEntitlements(b_2.b);
                } else {
                    ConsumeRunnable callable = new ConsumeRunnable(client, consumeParams, listener);
                    ConsumeTimeoutTask onTimeout = new ConsumeTimeoutTask(client, listener);
                    if (client.executeAsync(callable, 30000L, onTimeout, client.getMainHandler()) == null) {
                        com.android.billingclient.api.a_2 result = client.getServiceUnavailableResult();
                        client.eventLogger.log(EventFactory.create(25, 3, result));
                        listener.grantPurchaseEntitlements(result);
                    }
                }
            }
        } else {
            purchase.c.optInt("purchaseState", 1);
        }
    }

    @Override
    public final void purchaseProduct(String productId) {
        if (productDetailsMap.get(productId) == null) {
            GenericDialog.GenericDialogArgs args = new GenericDialog.GenericDialogArgs();
            args.message = activity.getResources().getString(R.string.system_not_support);
            args.activity = activity;
            new GenericDialog(args).show();
            if (activity.adPending) {
                GameApp.instance.screen.hideLoading();
                activity.adPending = false;
            }
            return;
        }
        ProductDetailsHolder productDetails;
        productDetails = (ProductDetailsHolder) productDetailsMap.get(productId);

        if (productDetails != null) {
            try {
                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

                BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = new BillingFlowParams.ProductDetailsParams.Builder();
                productDetailsParams.productDetails = productDetails;
                if (productDetails.getOfferDetails() != null) {
                    productDetailsParams.offerToken = productDetails.getOfferDetails().offerToken;
                }

                if (productDetailsParams.productDetails == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (productDetailsParams.offerToken == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }

                productDetailsParamsList.add(new BillingFlowParams.ProductDetailsParams(productDetailsParams));

                BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                builder.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
                BillingFlowParams billingFlowParams = builder.build();

                billingClient.launchBillingFlow(activity, billingFlowParams);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public final void hideDialog() {
        try {
            dialog.updateUnlockState();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void queryInAppPurchases() {
        if (billingClient != null && billingClient.isReady()) {
            BillingClientImpl client = billingClient;
            com.facebook.appevents.m_2 listener = new com.facebook.appevents.m_2();
            if (!client.isReady()) {
                client.eventLogger.log(EventFactory.create(2, 9, b_2.j));
                ListCursor purchaseResult = SharedLists.emptyCursor;
                com.facebook.appevents.m_2.b(BackedList.empty);
            } else if (TextUtils.isEmpty("inapp")) {
                BillingLog.warn("BillingClient", "Please provide a valid product type.");
                client.eventLogger.log(EventFactory.create(50, 9, b_2.e));
                ListCursor purchaseResult = SharedLists.emptyCursor;
                com.facebook.appevents.m_2.b(BackedList.empty);
            } else {
                QueryPurchasesRunnable callable = new QueryPurchasesRunnable(client, "inapp", listener);
                QueryPurchasesTimeoutTask onTimeout = new QueryPurchasesTimeoutTask(0, client, listener);

                if (client.executeAsync(callable, 30000L, onTimeout, client.getMainHandler()) == null) {
                    com.android.billingclient.api.a_2 result = client.getServiceUnavailableResult();
                    client.eventLogger.log(EventFactory.create(25, 9, result));
                    ListCursor purchaseResult = SharedLists.emptyCursor;
                    com.facebook.appevents.m_2.b(BackedList.empty);
                }
            }
        }
    }
}
