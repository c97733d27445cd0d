/*
 * Lazily created singleton that owns one interstitial and one rewarded ad. Each ad is loaded into
 * a field, cleared before it is shown so it is used once, and reloaded when its full-screen view
 * closes. Game code reaches it through SettingsProvider, which posts the show calls to the UI
 * thread. Each path ends with continueGame on the game screen, except a shop video, which leaves
 * the shop open. GameApp.instance.started tracks whether a rewarded video is ready, and
 * GameActivity.initSdks sets activity and clears paused before its loadAd.
 */
package app.dallefen;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorvelia.murderking.GameActivity;

import app.dialog.PlayVideoDialog;
import app.util.Preferences;
import prefs.FlagStore;

/**
 * The game's ad manager (GameApp.settings): interstitials between games and the rewarded video,
 * played to continue after a round or, from the shop, towards the gold knife (5 videos).
 */
public final class VideoResultCallback implements SettingsProvider, PlayVideoDialog.PlayVideoListener {
    public static VideoResultCallback instance;
    /**
     * Set in GameActivity.initSdks; loadAd does nothing while it is null, and both show methods
     * hand it to the ad.
     */
    public GameActivity activity;
    /** Set by the shop before its video; the reward then counts for the gold knife. */
    public boolean fromShop;
    /** No full-screen ad is shown while the game is paused. */
    public boolean paused;
    /**
     * Interstitial unit; GameActivity.initSdks assigns it again before its first load.
     */
    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public String videoAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    public static VideoResultCallback getInstance() {
        if (instance == null) {
            instance = new VideoResultCallback();
        }
        return instance;
    }

    /**
     * Loads whichever of the two ads is missing. Needs the activity.
     */
    public void loadAd() {
        if (activity == null) {
            return;
        }
        // Loads are asynchronous: the callback stores the ad later. A failed load only logs and
        // leaves the field null, so the next loadAd tries again.
        if (interstitialAd == null) {
            InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.d("VideoResultCallback", "interstitial not loaded");
                }
            });
        }
        // Example: with no video kept, the line at the end of this method sets started to false at
        // once, and this callback's onAdLoaded sets it to true once the video arrives.
        if (rewardedAd == null) {
            RewardedAd.load(activity, videoAdUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // Arrives after loadAd has returned and turns started back on once the video
                    // exists.
                    rewardedAd = ad;
                    GameApp.instance.started = true;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.d("VideoResultCallback", "rewarded video not loaded");
                }
            });
        }
        // GameApp.started: a video is ready (loaded now or kept from an earlier game), so the game
        // may offer to continue by one.
        GameApp.instance.started = rewardedAd != null;
    }

    /**
     * Shows an interstitial on the UI thread; the game goes on once it closes, or at once when
     * there is none to show or ads were bought away.
     */
    public void showInterstitial() {
        InterstitialAd ad = interstitialAd;
        // Either purchase flag, read with a default of false, skips the ad, and the game still
        // moves on at once.
        if (ad == null || paused || FlagStore.getBoolean("unlocked_no_ads", false) || FlagStore.getBoolean("unlocked_combo", false)) {
            loadAd();
            continueGame();
            return;
        }
        // Each ad is shown once; the next one loads when it closes.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAd();
                continueGame();
            }
        });
        ad.show(activity);
    }

    /**
     * Shows the rewarded video on the UI thread. A shop video rewards towards the gold knife and
     * leaves the shop open; a continue video lets the game go on once it closes.
     */
    public void showVideoAd() {
        RewardedAd ad = rewardedAd;
        // Captured and reset before showing, so the callbacks below keep this call's value and a
        // later call defaults to a continue video.
        final boolean shop = fromShop;
        fromShop = false;
        if (ad == null || paused) {
            loadAd();
            if (!shop) {
                continueGame();
            }
            return;
        }
        rewardedAd = null;
        // No video counts as ready until the reload finishes.
        GameApp.instance.started = false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAd();
                if (!shop) {
                    continueGame();
                }
            }
        });
        // The reward is counted only for a shop video; a continue video lets the game go on when
        // it is dismissed, whether or not the reward was earned.
        ad.show(activity, reward -> {
            if (shop) {
                rewardShopVideo();
            }
        });
    }

    /**
     * Counts a shop video, shown in the shop; the fifth unlocks the gold knife.
     */
    public void rewardShopVideo() {
        // Example: a saved count of 4 becomes 5 here and reaches the threshold, so if the knife is
        // still locked, notice 2 is shown and the flag saved.
        int count = Preferences.getPrefs().getInteger("gold_knife_video_count", 0) + 1;
        Preferences.getPrefs().putInteger("gold_knife_video_count", count).flush();
        if (count >= 5 && !FlagStore.getBoolean("unlocked_gold_knife", false)) {
            CrashReporter.getInstance().showKnifeUnlocked(2);
            Preferences.getPrefs().putBoolean("unlocked_gold_knife", true).flush();
        }
        // Runs after every counted video, whether or not the knife was unlocked.
        BillingManager.getInstance().refreshMarket();
    }

    /**
     * The round is over and the ad (or the offer) is done: the game moves on, on its own thread.
     */
    public void continueGame() {
        GameApp.instance.screen.continueGame();
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        loadAd();
    }

    /**
     * Offers to continue with a rewarded video (PlayVideoDialog).
     */
    @Override
    public void playAdNow() {
        // Posted to the UI thread, where dialogs must be built; this object is the dialog's
        // listener.
        activity.runOnUiThread(() -> new PlayVideoDialog(activity, this).show());
    }

    /**
     * Shows an interstitial between games, unless ads were bought away.
     */
    @Override
    public void scheduleAd() {
        activity.runOnUiThread(this::showInterstitial);
    }
}
