/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which no registry serves:
 * the entry point. Nobody is signed in until the sign-in intent's result brings a player: the
 * result data names the player in the String extra "googleSignInAccount" (what the start or a test
 * hands back as the account picker). The account is kept in memory for the process.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    /** Fails with 8 (internal error) without data and 12501 (cancelled) when no player was picked. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(8)));
        }
        String name = data.getStringExtra("googleSignInAccount");
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        lastSignedInAccount = new GoogleSignInAccount(name);
        return Tasks.forResult(lastSignedInAccount);
    }
}
