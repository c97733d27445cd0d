package c0;

import com.google.android.gms.tasks.OnFailureListener;

import app.dallefen.GamesSignInManager;

/**
 * The leaderboard screen could not be opened: the player is asked to sign in again.
 */
public final class c_2 implements OnFailureListener {
    public final GamesSignInManager owner;

    public c_2(GamesSignInManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.startSignInIntent();
    }
}
