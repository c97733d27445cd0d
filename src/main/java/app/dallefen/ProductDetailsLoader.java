package app.dallefen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ProductDetailsLoader implements n2.e_2 {
    public final BillingManager owner;

    public ProductDetailsLoader(BillingManager owner) {
        this.owner = owner;
    }

    public final void a(com.android.billingclient.api.a_2 billingResult) {
        if (billingResult.a == 0) {
            BillingManager manager = owner;
            n2.d_2 billingClient = manager.billingClient;
            if (billingClient != null && billingClient.s()) {
                ArrayList products = new ArrayList();
                n2.i_2.b_2.a_2 productDetails = new n2.i_2.b_2.a_2();
                productDetails.a = "blade_of_dragon";
                productDetails.b = "inapp";
                products.add(productDetails.a());
                n2.i_2.b_2.a_2 productDetails2 = new n2.i_2.b_2.a_2();
                productDetails2.a = "item_no_ads";
                productDetails2.b = "inapp";
                products.add(productDetails2.a());
                n2.i_2.b_2.a_2 productDetails3 = new n2.i_2.b_2.a_2();
                productDetails3.a = "legendary_mode";
                productDetails3.b = "inapp";
                products.add(productDetails3.a());
                n2.i_2.b_2.a_2 productDetails4 = new n2.i_2.b_2.a_2();
                productDetails4.a = "item_combo";
                productDetails4.b = "inapp";
                products.add(productDetails4.a());
                n2.i_2.a_2 builder = new n2.i_2.a_2();
                if (products.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                HashSet hashSet = new HashSet();
                Iterator it = products.iterator();
                while (it.hasNext()) {
                    n2.i_2.b_2 product = (n2.i_2.b_2) it.next();
                    if (!"play_pass_subs".equals(product.b)) {
                        hashSet.add(product.b);
                    }
                }
                if (hashSet.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                builder.a = x5.e_2.o(products);
                n2.i_2 params = new n2.i_2(builder);
                n2.d_2 client = manager.billingClient;
                n3.k_2 query = new n3.k_2(manager);
                if (!client.s()) {
                    client.j.a(c6.c0_2.c(2, 7, com.android.billingclient.api.b_2.j));
                    query.a(new ArrayList());
                } else if (!client.H) {
                    x5.p_2.e("BillingClient", "Querying product details is not supported.");
                    client.j.a(c6.c0_2.c(20, 7, com.android.billingclient.api.b_2.o));
                    query.a(new ArrayList());
                } else {
                    n2.f0_2 feCallback = new n2.f0_2(client, params, query);
                    n2.g0_2 callable = new n2.g0_2(0, client, query);
                    if (client.z(feCallback, 30000L, callable, client.v()) == null) {
                        com.android.billingclient.api.a_2 activityResult = client.x();
                        client.j.a(c6.c0_2.c(25, 7, activityResult));
                        query.a(new ArrayList());
                    }
                }
            }
            manager.queryInAppPurchases();
        }
    }
}
