/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: told
 * how a purchase flow ended, with the purchases it made.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
