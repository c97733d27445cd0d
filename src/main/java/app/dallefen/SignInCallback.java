package app.dallefen;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completes sign-in with the returned account, or clears the session state when
 * the task failed.
 */
public final class SignInCallback implements OnCompleteListener {
    private final GamesSignInManager owner;

    public SignInCallback(GamesSignInManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The successful result must be a GoogleSignInAccount, or the cast throws
            // ClassCastException.
            owner.onSignedIn((GoogleSignInAccount) task.getResult(), true);
        } else {
            // On failure both fields are cleared together so no stale account or client remains.
            owner.achievementsClient = null;
            owner.leaderboardsClient = null;
        }
    }
}
