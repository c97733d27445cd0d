/*
 * Closes its HotGameDialog when clicked, calling dismiss through the BaseBindingDialog type the
 * dialog is assigned to.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final HotGameDialog owner;

    @Override
    public final void onClick(View view) {
        BaseBindingDialog dialog = this.owner;
        dialog.dismiss();
    }

    public DismissClickListener(HotGameDialog owner) {
        this.owner = owner;
    }
}
