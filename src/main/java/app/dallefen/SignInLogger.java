package app.dallefen;

import android.util.Log;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the signed-in player's name unless quiet.
 */
public final class SignInLogger implements OnCompleteListener {
    private final boolean quiet;

    public SignInLogger(boolean quiet) {
        this.quiet = quiet;
    }

    @Override
    public final void onComplete(Task try_result) {
        // Failed tasks are ignored even when not quiet.
        boolean quiet = this.quiet;
        if (try_result.isSuccessful()) {
            // The name is read even when quiet, and the result must be a Player.
            String name = ((Player) try_result.getResult()).getDisplayName();
            if (!quiet) {
                Log.d("TAG", "signed in with " + name);
            }
        }
    }
}
