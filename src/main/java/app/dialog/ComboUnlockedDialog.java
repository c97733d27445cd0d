/*
 * Shows the combo_unlocked_dialog layout in a title-less dialog on a GameActivity, with the close
 * image as the only control it handles. The CrashReporter passed in is used only to reach its
 * activity's offerPending flag. On close, if that flag is set, the game resumes and the flag is
 * cleared before the dialog is dismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

import app.dallefen.CrashReporter;
import app.dallefen.GameApp;

public final class ComboUnlockedDialog extends Dialog implements View.OnClickListener {
    public CrashReporter crashReporter;

    public ComboUnlockedDialog(GameActivity gameActivity, CrashReporter crashReporter) {
        super(gameActivity, R.style.DialogNotFullScreen);
        this.crashReporter = crashReporter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView((int) R.layout.combo_unlocked_dialog);
        ((AppCompatImageView) findViewById(R.id.img_close)).setOnClickListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            CrashReporter crashReporter = this.crashReporter;
            // If offerPending is false, the close only dismisses the dialog and does not call
            // continueGame.
            if (crashReporter.activity.offerPending) {
                GameApp.instance.screen.continueGame();
                crashReporter.activity.offerPending = false;
            }
            super.dismiss();
        }
    }
}
