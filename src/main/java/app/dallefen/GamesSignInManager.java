/*
 * Wraps Google Play Games sign-in for the game activity. The constructor builds a client with the
 * default games options, and trySilentSignIn or startSignInIntent obtain an account. onSignedIn
 * then creates the achievements and leaderboards clients that the show, unlock and submit methods
 * rely on. Until then those clients are null, so the show methods post a DeferredTask instead, and
 * unlock and submit skip the remote call. unlockAchievement also grants local rewards for four
 * achievement ids and saves a flag, so each reward is granted once.
 */
package app.dallefen;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import tasks.LegendOrWeddingTask;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.Task;
import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import app.util.Preferences;
import prefs.FlagStore;
import tasks.AllAchievementsTask;

public final class GamesSignInManager {
    public final GameActivity activity;
    public final GoogleSignInClient signInClient;
    /**
     * Both clients stay null until onSignedIn runs. SignInResultHandler clears them again when an
     * interactive sign-in fails.
     */
    public AchievementsClient achievementsClient;
    public LeaderboardsClient leaderboardsClient;

    public GamesSignInManager(GameActivity activity) {
        this.activity = activity;
        signInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    public final void trySilentSignIn() {
        if (signInClient != null) {
            // The listener is registered against the activity, so the Tasks API drops it when the
            // activity stops.
            signInClient.silentSignIn().addOnCompleteListener(activity, new SignInCallback(this));
        }
    }

    /**
     * Checks the last account stored by GoogleSignIn rather than the clients held here. It can
     * therefore return true before onSignedIn has created the clients.
     */
    public final boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    public final void startSignInIntent() {
        // Any exception from building or launching the intent, such as one from a null launcher,
        // is discarded, so a failed launch does nothing.
        try {
            Intent intent = signInClient.getSignInIntent();
            ActivityResultLauncher<Intent> launcher = activity.activityResultLauncher;
            launcher.launch(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * The silent flag is only passed on to SignInLogger, which receives the current-player lookup
     * result.
     */
    public final void onSignedIn(GoogleSignInAccount googleSignInAccount, boolean silent) {
        if (googleSignInAccount == null) {
            throw new NullPointerException("GoogleSignInAccount must not be null");
        }
        achievementsClient = Games.getAchievementsClient(activity, googleSignInAccount);

        GamesClient gamesClient = Games.getGamesClient(activity, googleSignInAccount);
        // The activity's root content view hosts the Games pop-ups, such as achievement banners.
        View view = activity.findViewById(android.R.id.content);
        gamesClient.setViewForPopups(view);
        leaderboardsClient = Games.getLeaderboardsClient(activity, googleSignInAccount);
        PlayersClient playersClient = Games.getPlayersClient(activity, googleSignInAccount);
        Task playerTask = playersClient.getCurrentPlayer();

        playerTask.addOnCompleteListener(new SignInLogger(silent));
    }

    /**
     * Opens the achievements screen through AchievementsIntentListener when the user is signed in
     * and the client exists. Otherwise, while the app is active, it posts DeferredTask kind 0 on
     * the UI thread.
     */
    public final void showAchievements() {
        if (isSignedIn()) {
            if (achievementsClient != null) {
                Task<Intent> task = achievementsClient.getAchievementsIntent();
                AchievementsIntentListener listener = new AchievementsIntentListener(activity);
                task.addOnSuccessListener(listener);
                task.addOnFailureListener(new AchievementsFailureListener());
                return;
            }
        }
        if (GameApp.instance.active) {
            activity.runOnUiThread(new DeferredTask(0, this));
        }
    }

    /**
     * The remote unlock needs a client, an active app and a signed-in account. The local reward
     * below runs regardless of these, so an unlock while signed out still grants it.
     */
    public final void unlockAchievement(String achievementId) {
        if (this.achievementsClient != null && GameApp.instance.active) {
            if (isSignedIn()) {
                try {
                    achievementsClient.unlock(achievementId);
                } catch (Exception ignored) {

                }
            }
        }
        // Ids are compared ignoring case. Example: the second id with unlocked_dragon_knife false
        // calls showKnifeUnlocked(4) and saves the flag. A repeat call then finds the flag true
        // and does nothing.
        if (achievementId.equalsIgnoreCase("CgkIvf74498MEAIQAw")) {
            if (!FlagStore.getBoolean("unlocked_gold_knife", false)) {
                CrashReporter crashReporter = CrashReporter.getInstance();
                crashReporter.showKnifeUnlocked(2);
                // Each flag is read through FlagStore and written through Preferences, then
                // flushed at once. The getInstance return value is not used.
                Preferences.getInstance();
                Preferences.getPrefs().putBoolean("unlocked_gold_knife", true).flush();
            }
        } else if (achievementId.equalsIgnoreCase("CgkIvf74498MEAIQBA")) {
            if (!FlagStore.getBoolean("unlocked_dragon_knife", false)) {
                CrashReporter crashReporter = CrashReporter.getInstance();
                crashReporter.showKnifeUnlocked(4);
                Preferences.getInstance();
                Preferences.getPrefs().putBoolean("unlocked_dragon_knife", true).flush();
            }
        } else if (achievementId.equalsIgnoreCase("CgkIvf74498MEAIQCA")) {
            if (!FlagStore.getBoolean("unlocked_legendary_mode", false)) {
                CrashReporter crashReporter = CrashReporter.getInstance();

                // This branch and the next post their task to the UI thread of the activity held
                // by CrashReporter, instead of calling a show method directly.
                crashReporter.activity.runOnUiThread(new LegendOrWeddingTask(2, crashReporter));
                Preferences.getInstance();
                Preferences.getPrefs().putBoolean("unlocked_legendary_mode", true).flush();
            }
        } else if (achievementId.equalsIgnoreCase("CgkIvf74498MEAIQCg")) {
            if (!FlagStore.getBoolean("unlocked_all_achievements", false)) {
                CrashReporter crashReporter = CrashReporter.getInstance();

                crashReporter.activity.runOnUiThread(new AllAchievementsTask(1, crashReporter));
                Preferences.getInstance();
                Preferences.getPrefs().putBoolean("unlocked_all_achievements", true).flush();
            }
        }
    }

    /**
     * Mirrors showAchievements, but uses the leaderboard id from the string resource and listeners
     * that keep a reference to this manager.
     */
    public final void showLeaderboard() {
        if (isSignedIn()) {
            if (leaderboardsClient != null) {
                String leaderboardId = this.activity.getString(R.string.leader_board_be_the_king);
                Task<Intent> task = leaderboardsClient.getLeaderboardIntent(leaderboardId);
                LeaderboardIntentListener listener = new LeaderboardIntentListener(this);
                task.addOnSuccessListener(listener);
                task.addOnFailureListener(new LeaderboardFailureListener(this));
                return;
            }
        }
        if (GameApp.instance.active) {
            activity.runOnUiThread(new DeferredTask(0, this));
        }
    }

    /**
     * A score is dropped, not queued, when the app is inactive, the user is signed out or the
     * leaderboards client is missing.
     */
    public final void submitScore(int score) {
        if (GameApp.instance.active) {
            if (isSignedIn() && leaderboardsClient != null) {
                leaderboardsClient.submitScore(this.activity.getString(R.string.leader_board_be_the_king), score);
            }
        }
    }
}
