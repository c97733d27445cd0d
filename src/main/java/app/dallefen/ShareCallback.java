package app.dallefen;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import java.util.Locale;

import app.util.Preferences;
import prefs.FlagStore;

/**
 * Result callback for the share flow: restarts the game on success (with the bonus), cancel, or error.
 */
public final class ShareCallback implements FacebookCallback<Sharer.Result> {
    private final FacebookManager owner;

    public ShareCallback(FacebookManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        // Cancel and error restart without any reward and log the same failure event.
        GameApp.instance.screen.continueGame();
        Bundle params = new Bundle();
        owner.activity.analytics.logEvent("share_facebook_failed", params);
    }

    @Override
    public final void onError(FacebookException error) {
        GameApp.instance.screen.continueGame();
        Bundle params = new Bundle();
        owner.activity.analytics.logEvent("share_facebook_failed", params);
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // Grant the reward: the first share unlocks the gold knife.
        if (!FlagStore.getBoolean("unlocked_gold_knife", false)) {
            // Reported only on the first unlock, while the flag is still false.
            CrashReporter.getInstance().showKnifeUnlocked(2);
            Preferences.getInstance();
            Preferences.getPrefs().putBoolean("unlocked_gold_knife", true).flush();
        }
        Preferences.getInstance();
        // Set on every successful share, unlike the one-time unlock flag.
        Preferences.getPrefs().putBoolean("facebook_game_shared", true).flush();

        // Restart the current game
        GameApp.instance.screen.continueGame();
        Bundle params = new Bundle();
        // Logs the default locale's country code, such as "US", under this key.
        params.putString("country_code", Locale.getDefault().getCountry());
        owner.activity.analytics.logEvent("share_facebook_success", params);

    }
}
