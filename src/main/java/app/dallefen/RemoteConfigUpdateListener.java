/*
 * Completion listener for remote config tasks, with two modes chosen by the constructor. Mode 0
 * sets PlayerCountController.enabled from show_user_rank; mode 1 copies ad and share flags into
 * preferences, fills the GameOverFragment's new-game promotion fields, shows the promotion dialog
 * at most once and highlights its button. Both modes change nothing when the task fails.
 */
package app.dallefen;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageButton;

import com.lorvelia.murderking.R;

import app.binding.AbstractMainMenuBinding;
import androidx.core.content.ContextCompat;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.dialog.GameOverFragment;
import ui.DialogSizer;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.Preferences;

public final class RemoteConfigUpdateListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final int type;
    /**
     * Either a PlayerCountController or a GameOverFragment; type records which, and onComplete
     * casts according to it.
     */
    public final Object target;

    public RemoteConfigUpdateListener(PlayerCountController owner, FirebaseRemoteConfig remoteConfig) {
        this.type = 0;
        this.target = owner;
        this.remoteConfig = remoteConfig;
    }

    public RemoteConfigUpdateListener(FirebaseRemoteConfig remoteConfig, GameOverFragment fragment) {
        this.type = 1;
        this.remoteConfig = remoteConfig;
        this.target = fragment;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // Type 0 comes only from the PlayerCountController constructor; any other value is treated
        // as the fragment case.
        switch (this.type) {
            case 0:
                PlayerCountController controller = (PlayerCountController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // A failed task leaves enabled at its existing value.
                    controller.enabled = remoteConfig.getBoolean("show_user_rank");
                }
                break;
            default:
                GameOverFragment fragment = (GameOverFragment) this.target;
                int defaultFlag = GameOverFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    boolean alternatingAdsEnabled = remoteConfig.getBoolean("alternating_ads");
                    boolean appOpenAdsEnabled = remoteConfig.getBoolean("in_app_open_ads");
                    boolean hideAdsAfterVideoAd = remoteConfig.getBoolean("hide_ints_ads_after_close_video");
                    boolean shareEnabled = remoteConfig.getBoolean("facebook_share");
                    Preferences.getInstance();
                    // Each flag is written and flushed on its own, so earlier ones stay saved even
                    // if a later write throws.
                    Preferences.getPrefs().putBoolean("alternating_ads", alternatingAdsEnabled).flush();
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("in_app_open_ads", appOpenAdsEnabled).flush();
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("hide_ints_ads_after_close_video", hideAdsAfterVideoAd).flush();
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("facebook_share", shareEnabled).flush();
                    fragment.gameId = DialogSizer.normalize(remoteConfig.getString("new_game_launch_id"));
                    fragment.imgUrl = DialogSizer.normalize(remoteConfig.getString("new_game_launch_url"));
                    fragment.title = DialogSizer.normalize(remoteConfig.getString("new_game_launch_title"));
                    fragment.hotGameAvailable = remoteConfig.getBoolean("new_game_launch_check");

                    // showBannerAds is only stored on the fragment, not in preferences.
                    fragment.showBannerAds = remoteConfig.getBoolean("show_banner_ads");
                    Preferences.getInstance();
                    // A null result counts as not shown.
                    Boolean shownHotGame = Preferences.getPrefs().getBoolean("shown_hot_game_promotion");
                    boolean isHotGameShown;
                    if (shownHotGame != null) {
                        isHotGameShown = shownHotGame;
                    } else {
                        isHotGameShown = false;
                    }
                    // Worked case: with new_game_launch_check true and no stored flag, the dialog
                    // shows and shown_hot_game_promotion is saved as true; on later completions
                    // the flag is true, so only the button highlight below happens.
                    if (fragment.hotGameAvailable && !isHotGameShown) {
                        fragment.showHotGameDialog();
                        Preferences.getInstance();
                        // Saved after the dialog is shown, so a throw from showHotGameDialog
                        // leaves the promotion eligible next time.
                        Preferences.getPrefs().putBoolean("shown_hot_game_promotion", true).flush();
                    }

                    // The highlight is applied on every successful completion while the promotion
                    // is available, whether or not the dialog was shown this time.
                    if (fragment.hotGameAvailable) {
                        AbstractMainMenuBinding binding = fragment.getBinding();
                        AppCompatImageButton button = binding.btnHotGamePage;
                        Context context = fragment.requireContext();
                        button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_highlight));
                    }
                }
                break;
        }
    }
}
