/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which no registry serves:
 * the signed-in player's account, known here by the player's name.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName;

    GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
