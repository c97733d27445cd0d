package app.dialog;

import android.view.View;

/**
 * All handling is in GameOverFragment.quit; this only supplies the owner.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final GameOverFragment owner;

    public ForwardingClickListener(GameOverFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GameOverFragment.quit(this.owner);
    }
}
