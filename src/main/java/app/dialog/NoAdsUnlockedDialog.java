/*
 * Displays the no_ads_unlocked_dialog layout in a title-less dialog on a GameActivity, with the
 * close image as its only wired control. onClick ignores any other view. On close it resumes the
 * game and clears the offerPending flag on the CrashReporter's activity when that flag is set,
 * then dismisses.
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

public final class NoAdsUnlockedDialog extends Dialog implements View.OnClickListener {
    public CrashReporter crashReporter;

    public NoAdsUnlockedDialog(GameActivity gameActivity, CrashReporter crashReporter) {
        super(gameActivity, R.style.DialogNotFullScreen);
        // The CrashReporter is kept only so that onClick can reach its activity's offerPending
        // flag.
        this.crashReporter = crashReporter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView((int) R.layout.no_ads_unlocked_dialog);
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
            // Clearing offerPending after resuming keeps a second close from resuming the game again.
            if (crashReporter.activity.offerPending) {
                GameApp.instance.screen.continueGame();
                crashReporter.activity.offerPending = false;
            }
            super.dismiss();
        }
    }
}
