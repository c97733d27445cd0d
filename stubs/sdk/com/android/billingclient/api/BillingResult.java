/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: the
 * outcome of a billing call, as a response code (0 OK, 1 cancelled by the user, ...).
 */
package com.android.billingclient.api;

/**
 * Unlike the library's result, this one has no debug message and no public builder.
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
