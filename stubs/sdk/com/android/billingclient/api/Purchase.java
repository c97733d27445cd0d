/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves: a
 * product the player paid for. Its state is 1 (purchased); it is unacknowledged until the app
 * acknowledges it.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        // This is always 1; the library's Purchase can also be PENDING (2).
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
