/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which no registry serves:
 * what a sign-in asks for. The stand-in asks for nothing more than a player, so the options carry
 * nothing.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
