package app.dialog;

import android.view.View;

/**
 * All handling is in GameOverFragment.handleButtonClick; this only supplies the owner.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final GameOverFragment owner;

    public ForwardingClickListener(GameOverFragment owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(View view) {
        GameOverFragment.handleButtonClick(this.owner);
    }
}
