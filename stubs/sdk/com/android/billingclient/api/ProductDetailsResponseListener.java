/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: gets
 * the details of the products asked for.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
