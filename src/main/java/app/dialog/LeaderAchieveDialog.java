/*
 * Non-fullscreen dialog with two image buttons that show the leaderboard or the achievements
 * through the activity's signInManager. Opening the dialog turns app-open ads off. Dismissing it
 * turns them back on only under the preference checks in dismiss. When the player is signed in,
 * each button shows its screen and logs an event with lifetime plays, plays since launch and the
 * current round. When the player is not signed in and the game is active, a DispatchRunnable with
 * code 0 is posted to the UI thread instead. Every click plays the click sound.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvelia.murderking.AdsOpenAppManager;
import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

import audio.AudioPlayer;
import app.dallefen.DispatchRunnable;
import app.dallefen.GameApp;
import app.util.Preferences;

public final class LeaderAchieveDialog extends Dialog implements View.OnClickListener {
    public GameActivity activity;
    public AppCompatImageView leaderBoardButton, achievementsButton;

    public LeaderAchieveDialog(final GameActivity activity) {
        super(activity, R.style.DialogNotFullScreen);
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        Preferences.getInstance();
        // All three checks must hold. For example, a player who unlocked no-ads keeps app-open ads
        // off after this dialog closes, because onCreate set them off and nothing here sets them
        // on.
        if (!Preferences.getPrefs().getBoolean("unlocked_no_ads")
            && !Preferences.getPrefs().getBoolean("unlocked_combo")
            && Preferences.getPrefs().getBoolean("in_app_open_ads")) {
            AdsOpenAppManager.getInstance().setAdsAllowed(true);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_leader_board) {
            // Any exception from the sign-in manager or the game state lookups is swallowed, so
            // the click sound at the end still plays.
            try {
                if (activity.signInManager != null && activity.signInManager.isSignedIn()) {
                    activity.signInManager.showLeaderboard();
                    Bundle bundle = new Bundle();
                    Preferences.getInstance();
                    // Stored play count, or 1 when play_times was never saved.
                    bundle.putInt("life_time_played", Preferences.getPrefs().getInteger("play_times", 1));
                    bundle.putInt("time_play_since_launch", GameApp.instance.screen.gameState.playsSinceLaunch);
                    bundle.putInt("current_level", GameApp.instance.screen.gameState.round);
                    FirebaseAnalytics analytics = activity.analytics;
                    if (analytics != null) {
                        analytics.logEvent("open_leader_board", bundle);
                    }
                } else if (GameApp.instance.active) {
                    // Not signed in but sign-in is allowed: the click starts sign in through the
                    // signInManager.
                    activity.runOnUiThread(new DispatchRunnable(0, activity));
                }
            } catch (Exception ignored) {
            }
        } else if (id == R.id.img_achievements) {
            // Same steps as the leaderboard branch, differing only in the screen shown and the
            // event name.
            try {
                if (activity.signInManager != null && activity.signInManager.isSignedIn()) {
                    activity.signInManager.showAchievements();
                    Bundle bundle = new Bundle();
                    Preferences.getInstance();
                    bundle.putInt("life_time_played", Preferences.getPrefs().getInteger("play_times", 1));
                    bundle.putInt("time_play_since_launch", GameApp.instance.screen.gameState.playsSinceLaunch);
                    bundle.putInt("current_level", GameApp.instance.screen.gameState.round);
                    FirebaseAnalytics analytics = activity.analytics;
                    if (analytics != null) {
                        analytics.logEvent("open_achievements", bundle);
                    }
                } else if (GameApp.instance.active) {
                    // Same fallback as the leaderboard branch.
                    activity.runOnUiThread(new DispatchRunnable(0, activity));
                }
            } catch (Exception ignored) {
            }
        }
        // Runs after every click, including one whose branch threw.
        AudioPlayer.getInstance();
        AudioPlayer.play(GameApp.instance.assets.getClickSound(), 1.0f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.leader_achieve_dialog);
        // No app-open ad while the picker is open (the Play Games screens leave the app).
        AdsOpenAppManager.getInstance().setAdsAllowed(false);
        leaderBoardButton = findViewById(R.id.img_leader_board);
        achievementsButton = findViewById(R.id.img_achievements);
        // Both buttons share this dialog as listener, and onClick tells them apart by view id.
        leaderBoardButton.setOnClickListener(this);
        achievementsButton.setOnClickListener(this);
    }
}
