/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: told
 * whether a purchase was acknowledged.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
