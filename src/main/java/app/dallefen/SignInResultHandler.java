package app.dallefen;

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
        GameActivity self = activity;
        ActivityResult aR = (ActivityResult) result;
        if (aR.getResultCode() == -1) {
            Bundle bundleExt;
            GamesSignInManager trySilentSignInM = self.signInManager;
            if (trySilentSignInM != null) {
                Intent intent = aR.getData();
                Task<GoogleSignInAccount> result2 = GoogleSignIn.getSignedInAccountFromIntent(intent);
                boolean isSuccess = result2.isSuccessful();
                try {
                    if (isSuccess) {
                        GoogleSignInAccount account = result2.getResult();
                        GamesSignInManager trySilentSignInM2 = self.signInManager;
                        if (trySilentSignInM2 != null) {
                            trySilentSignInM2.onSignedIn(account, false);
                        }
                        bundleExt = new Bundle();
                        FirebaseAnalytics analytics = self.analytics;
                        if (analytics != null) {
                            analytics.logEvent("sign_in_success", bundleExt);
                        }
                    } else {
                        GamesSignInManager trySilentSignInM3 = self.signInManager;
                        if (trySilentSignInM3 != null) {
                            trySilentSignInM3.leaderboardsClient = null;
                            trySilentSignInM3.achievementsClient = null;
                        }
                        String string = self.getString(R.string.signin_other_error);
                        Log.d(self.logTag, "error sign in -> " + string);
                        bundleExt = new Bundle();
                        FirebaseAnalytics analytics = self.analytics;
                        if (analytics != null) {
                            analytics.logEvent("sign_in_failed", bundleExt);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }
}
