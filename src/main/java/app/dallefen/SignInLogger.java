package app.dallefen;

import android.util.Log;

import games.PlayerInfo;
import tasks.CompletionListener;
import tasks.TaskResult;

/**
 * Logs the signed-in player's name unless quiet.
 */
public final class SignInLogger implements CompletionListener {
    private final boolean quiet;

    public SignInLogger(boolean quiet) {
        this.quiet = quiet;
    }

    @Override
    public final void onComplete(TaskResult try_result) {
        // Failed tasks are ignored even when not quiet.
        boolean quiet = this.quiet;
        if (try_result.isSuccessful()) {
            // The name is read even when quiet, and the result must be a PlayerInfo.
            String name = ((PlayerInfo) try_result.getResult()).getName();
            if (!quiet) {
                Log.d("TAG", "signed in with " + name);
            }
        }
    }
}
