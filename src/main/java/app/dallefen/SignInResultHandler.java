package app.dallefen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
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
        if (aR.a == -1) {
            Bundle bundleExt;
            GamesSignInManager trySilentSignInM = self.interstitialAd;
            if (trySilentSignInM != null) {
                p4.g_2 gSIR = n4.a_2.b;
                Intent intent = self.getIntent();
                y4.a_2 logger = p4.p_2.a;
                o4.b_2 result2;
                if (intent == null) {
                    Status noA = Status.m;
                    result2 = new o4.b_2(null, noA);
                } else {
                    Status withRes = (Status) intent.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount withSig = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                    if (withSig != null) {
                        Status statRes = Status.f;
                        result2 = new o4.b_2(withSig, statRes);
                    } else {
                        Status noA = withRes != null ? withRes : Status.m;
                        result2 = new o4.b_2(null, noA);
                    }
                }
                boolean isSuccess = (result2.a.b <= 0);
                try {
                    if (isSuccess) {
                        GoogleSignInAccount account = result2.b;
                        GamesSignInManager trySilentSignInM2 = self.interstitialAd;
                        if (trySilentSignInM2 != null) {
                            trySilentSignInM2.onSignedIn(account, false);
                        }
                        bundleExt = new Bundle();
                        FirebaseAnalytics analytics = self.analytics;
                        if (analytics != null) {
                            analytics.a("sign_in_success", bundleExt);
                        }
                    } else {
                        GamesSignInManager trySilentSignInM3 = self.interstitialAd;
                        if (trySilentSignInM3 != null) {
                            trySilentSignInM3.leaderboardsClient = null;
                            trySilentSignInM3.achievementsClient = null;
                        }
                        String string = self.getString(R.string.signin_other_error);
                        Log.d(self.logTag, "error sign in -> " + string);
                        bundleExt = new Bundle();
                        FirebaseAnalytics analytics = self.analytics;
                        if (analytics != null) {
                            analytics.a("sign_in_failed", bundleExt);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }
}
