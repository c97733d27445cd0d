package e3;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import app.dallefen.GamesSignInManager;

/**
 * Opens the leaderboard screen once its intent is ready.
 */
public final class b_2 implements OnSuccessListener<Intent> {
    public final GamesSignInManager owner;

    public b_2(GamesSignInManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Intent intent) {
        // 9004: the leaderboard screen.
        owner.activity.startActivityForResult(intent, 9004);
    }
}
