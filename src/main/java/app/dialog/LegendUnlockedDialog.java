/*
 * Non-fullscreen dialog announcing legend mode, with a single close button. Closing through that
 * button resumes the game through GameApp's screen only while the activity reached via
 * crashReporter has offerPending set, then dismisses.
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

public final class LegendUnlockedDialog extends Dialog implements View.OnClickListener
{
    public CrashReporter crashReporter;

    public LegendUnlockedDialog(final GameActivity activity, CrashReporter crashReporter)
    {
        super(activity, R.style.DialogNotFullScreen);
        this.crashReporter = crashReporter;
    }

    @Override
    public final void dismiss()
    {
        // Dismissing any other way than the close button leaves the game paused state and
        // offerPending untouched.
        super.dismiss();
    }

    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.img_close)
        {
            // The game resumes only while offerPending is set. Clearing the flag keeps a later close
            // from resuming again.
            if (crashReporter.activity.offerPending)
            {
                GameApp.instance.screen.continueGame();
                crashReporter.activity.offerPending = false;
            }
            // Calls the base dismiss directly, so the close button dismisses whether or not the
            // game was resumed.
            super.dismiss();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.legend_mode_unlocked_dialog);

        final AppCompatImageView closeButton = findViewById(R.id.img_close);

        // Only the close button gets this listener, so the id check in onClick matches just that
        // view.
        closeButton.setOnClickListener(this);
    }
}
