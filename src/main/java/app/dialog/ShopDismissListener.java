/*
 * Click handler that closes the market dialog it was built with, through that dialog's own
 * dismiss.
 */
package app.dialog;

import android.view.View;

public final class ShopDismissListener implements View.OnClickListener {
    public final MarketDialog owner;

    public ShopDismissListener(MarketDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final var dialog = owner;
        dialog.dismiss();
    }
}
