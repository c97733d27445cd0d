/*
 * Callback for the product details query. It stores each returned entry in the manager's
 * productDetailsMap under its product id, without checking the response code.
 */
package app.dallefen;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;


/**
 * Keeps the details of each product the store returned, by product id, for the shop's purchases.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingManager manager;

    public ProductDetailsListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A later entry with the same id replaces the earlier one; nothing is removed here, and an
        // empty list changes nothing.
        for (ProductDetails productDetails : productDetailsList) {
            manager.productDetailsMap.put(productDetails.getProductId(), productDetails);
        }
    }
}
