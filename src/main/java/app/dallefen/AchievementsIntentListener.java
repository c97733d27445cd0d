/*
 * Success callback that starts the achievements intent from the game activity with request code
 * 9003. GameActivity.onActivityResult has no branch of its own for that code.
 */
package app.dallefen;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lorvelia.murderking.GameActivity;

/**
 * Opens the achievements screen once its intent is ready.
 */
public final class AchievementsIntentListener implements OnSuccessListener<Intent> {
    public final GameActivity activity;

    public AchievementsIntentListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Intent intent) {
        // 9003: the achievements screen.
        activity.startActivityForResult(intent, 9003);
    }
}
