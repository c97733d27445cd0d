/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: told
 * when the client's connection is set up or lost.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
