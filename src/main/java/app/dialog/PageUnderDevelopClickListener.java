/*
 * Handles a GameOverFragment button. When the fragment reports hotGameAvailable, it opens the hot
 * game dialog. Otherwise it shows a GenericDialog holding the page_under_develop_inform string. In
 * both cases it plays the click sound.
 */
package app.dialog;

import android.view.View;

import audio.AudioPlayer;
import app.dallefen.GameApp;

import com.badlogic.gdx.audio.Sound;
import com.lorvelia.murderking.R;

public final class PageUnderDevelopClickListener implements View.OnClickListener {
    public final GameOverFragment owner;

    @Override
    public final void onClick(View view) {
        GameOverFragment fragment = owner;
        if (fragment.hotGameAvailable) {
            fragment.showHotGameDialog();
        } else {
            // Page not ready yet: tell the player instead
            GenericDialog.GenericDialogArgs args = new GenericDialog.GenericDialogArgs();
            args.context = fragment.getContext();
            // requireContext throws if the fragment is not attached, whereas the getContext call
            // above returns null in that case.
            args.message = fragment.requireContext().getResources().getString(R.string.page_under_develop_inform);
            new GenericDialog(args).show();
        }
        AudioPlayer soundPlayer = AudioPlayer.getInstance();
        Sound sound = GameApp.instance.assets.getClickSound();
        soundPlayer.play(sound, 1.0F);
    }

    public PageUnderDevelopClickListener(GameOverFragment owner) {
        this.owner = owner;
    }
}
