/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: one
 * product of the store.
 */
package com.android.billingclient.api;

/**
 * Only the id exists; the library's details also give a name, title, type and offers.
 */
public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
