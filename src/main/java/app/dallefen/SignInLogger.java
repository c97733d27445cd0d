package app.dallefen;

import android.util.Log;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the signed-in player's name unless silent.
 */
public final class SignInLogger implements OnCompleteListener {
    private final boolean silent;

    public SignInLogger(boolean silent) {
        this.silent = silent;
    }

    @Override
    public final void onComplete(Task task) {
        // Failed tasks are ignored even when not silent.
        boolean silent = this.silent;
        if (task.isSuccessful()) {
            // The name is read even when silent, and the result must be a Player.
            String name = ((Player) task.getResult()).getDisplayName();
            if (!silent) {
                Log.d("TAG", "signed in with " + name);
            }
        }
    }
}
