/*
 * Click handler in the shop dialog that asks the dialog's listener, cast to BillingManager, to buy
 * the item_combo product.
 */
package app.dialog;

import android.view.View;

import app.dallefen.BillingManager;

public final class ComboBuyListener implements View.OnClickListener {
    public final MarketDialog owner;

    public ComboBuyListener(MarketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final var dialog = owner;
        ((BillingManager) dialog.listener).purchaseProduct("item_combo");
    }
}
