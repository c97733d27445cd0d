/*
 * Asks the HotGameDialog's activity to open the store listing for the dialog's game id, then
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final HotGameDialog owner;

    @Override
    public final void onClick(View view) {
        HotGameDialog dialog = this.owner;
        dialog.getActivity().openStoreListing(dialog.getGameId());
        dialog.dismiss();
    }

    public ReloadClickListener(HotGameDialog owner) {
        this.owner = owner;
    }
}
