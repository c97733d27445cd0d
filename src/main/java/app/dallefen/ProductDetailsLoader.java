/*
 * Reacts to the billing client finishing its connection. On success it asks for details of four
 * in-app products, then has the BillingManager look up existing purchases. Details arrive later
 * through ProductDetailsListener, so queryInAppPurchases can run before they are known.
 */
package app.dallefen;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ProductDetailsLoader implements BillingClientStateListener {
    public final BillingManager owner;

    public ProductDetailsLoader(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing OK code. Any other setup result skips both queries.
        if (billingResult.getResponseCode() == 0) {
            BillingManager manager = owner;
            BillingClient billingClient = manager.billingClient;
            if (billingClient != null && billingClient.isReady()) {
                ArrayList products = new ArrayList();
                // These ids must match the ones PurchaseAcknowledger checks, or a purchase grants
                // nothing.
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("blade_of_dragon").setProductType("inapp").build());
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("item_no_ads").setProductType("inapp").build());
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("legendary_mode").setProductType("inapp").build());
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("item_combo").setProductType("inapp").build());
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
                ProductDetailsListener query = new ProductDetailsListener(manager);
                billingClient.queryProductDetailsAsync(params, query);
            }
            // After a successful setup this runs even when the client is missing or not ready.
            manager.queryInAppPurchases();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
