/*
 * Click handler that starts the legendary_mode purchase through the shop dialog's listener, cast
 * to BillingManager, and then logs a shop click event.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.dallefen.BillingManager;

public final class LegendaryModeBuyListener implements View.OnClickListener {
    public final MarketDialog owner;

    public LegendaryModeBuyListener(MarketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final var dialog = owner;
        ((BillingManager) dialog.listener).purchaseProduct("legendary_mode");

        // The event has no parameters, so only its name records which item was clicked.
        final Bundle bundle = new Bundle();
        ((BillingManager) dialog.listener).activity.analytics.logEvent("click_buy_legend_mode_in_shop", bundle);
    }
}
