/*
 * Callback for the owned-purchases query. Only response code 0 forwards the list to the
 * BillingManager singleton's onPurchasesUpdated; any other code drops the result without a log.
 */
package app.dallefen;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;


/**
 * Owned purchases go through the same handling as new ones, so one that was paid but never
 * acknowledged is acknowledged and granted now.
 */
public final class OwnedPurchasesListener implements PurchasesResponseListener {
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            BillingManager.getInstance().onPurchasesUpdated(billingResult, purchases);
        }
    }
}
