/*
 * Failure callback for the achievements intent task. It writes the exception to the debug log
 * under the tag "TAG" and does nothing else.
 */
package app.dallefen;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The achievements screen could not be opened; only logged.
 */
public final class AchievementsFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        Log.d("TAG", "achievements not shown: " + e);
    }
}
