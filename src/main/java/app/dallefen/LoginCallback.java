package app.dallefen;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.util.Preferences;

/**
 * Result callback for the Facebook login flow.
 */
public final class LoginCallback implements FacebookCallback<LoginResult> {
    private final FacebookManager owner;

    public LoginCallback(FacebookManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        // Cancel and error both restart the game and save no login state.
        GameApp.instance.screen.continueGame();
    }

    @Override
    public final void onError(FacebookException error) {
        GameApp.instance.screen.continueGame();
    }

    @Override
    public final void onSuccess(LoginResult result) {
        // The instance is obtained before getPrefs is read.
        Preferences.getInstance();
        // Remember the Facebook login, then let the activity continue.
        Preferences.getPrefs().putBoolean("logged_in_facebook", true).flush();
        // Runs only after the flag is flushed, so the activity sees it set.
        owner.activity.onFacebookLogin();
    }
}
