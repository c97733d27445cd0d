/*
 * Success callback that starts the leaderboard intent from the sign-in manager's activity with
 * request code 9004, so that activity field must be set by the time the task succeeds.
 */
package app.dallefen;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;


/**
 * Opens the leaderboard screen once its intent is ready.
 */
public final class LeaderboardIntentListener implements OnSuccessListener<Intent> {
    public final GamesSignInManager owner;

    public LeaderboardIntentListener(GamesSignInManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Intent intent) {
        // 9004: the leaderboard screen.
        owner.activity.startActivityForResult(intent, 9004);
    }
}
