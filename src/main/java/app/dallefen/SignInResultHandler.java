/*
 * Handles the result of the interactive sign-in activity. On RESULT_OK it decodes the account from
 * the returned intent. A success goes to GamesSignInManager.onSignedIn with silent false and logs
 * sign_in_success. A failure clears the manager's games clients, logs the error string and records
 * sign_in_failed. Any other result code, such as a cancelled dialog, is ignored.
 */
package app.dallefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

public final class SignInResultHandler implements ActivityResultCallback {
    public final GameActivity activity;

    public SignInResultHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        GameActivity activity = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Bundle params;
            GamesSignInManager signInManager = activity.signInManager;
            // Without a sign-in manager nothing is processed, not even a successful result.
            if (signInManager != null) {
                Intent intent = activityResult.getData();
                Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
                // The task from getSignedInAccountFromIntent is already complete, so it can be
                // read without waiting.
                boolean isSuccess = signInTask.isSuccessful();
                try {
                    if (isSuccess) {
                        // getResult would throw on a failed task, which the isSuccess check
                        // avoids. Any exception in either branch, including one from onSignedIn,
                        // is caught and discarded.
                        GoogleSignInAccount account = signInTask.getResult();
                        GamesSignInManager manager = activity.signInManager;
                        if (manager != null) {
                            manager.onSignedIn(account, false);
                        }
                        params = new Bundle();
                        FirebaseAnalytics analytics = activity.analytics;
                        if (analytics != null) {
                            analytics.logEvent("sign_in_success", params);
                        }
                    } else {
                        // Clearing both clients sends showAchievements and showLeaderboard to
                        // their deferred task, and keeps unlock and submit from reaching the
                        // service, even if an earlier sign-in had set the clients.
                        GamesSignInManager manager = activity.signInManager;
                        if (manager != null) {
                            manager.leaderboardsClient = null;
                            manager.achievementsClient = null;
                        }
                        String message = activity.getString(R.string.signin_other_error);
                        Log.d(activity.logTag, "error sign in -> " + message);
                        params = new Bundle();
                        FirebaseAnalytics analytics = activity.analytics;
                        if (analytics != null) {
                            analytics.logEvent("sign_in_failed", params);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }
}
