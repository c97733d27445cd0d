/*
 * Failure callback for the leaderboard intent task: whatever the exception, it starts the sign-in
 * flow of the owning GamesSignInManager.
 */
package app.dallefen;

import com.google.android.gms.tasks.OnFailureListener;


/**
 * The leaderboard screen could not be opened: the player is asked to sign in again.
 */
public final class LeaderboardFailureListener implements OnFailureListener {
    public final GamesSignInManager owner;

    public LeaderboardFailureListener(GamesSignInManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.startSignInIntent();
    }
}
