/*
 * Click handler that starts the item_no_ads purchase through the shop dialog's listener, cast to
 * BillingManager, and then logs a shop click event.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.dallefen.BillingManager;

public final class NoAdsBuyListener implements View.OnClickListener {
    public final MarketDialog owner;

    public NoAdsBuyListener(MarketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final var dialog = owner;
        ((BillingManager) dialog.listener).purchaseProduct("item_no_ads");

        // The event has no parameters, so only its name records which item was clicked.
        final Bundle bundle = new Bundle();
        ((BillingManager) dialog.listener).activity.analytics.logEvent("click_buy_no_ads_in_shop", bundle);
    }
}
