/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: a rewarded
 * video ad. It loads at once; show reports it shown, hands out the reward, then reports it
 * dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        Log.i("Ads", "rewarded ad loaded: " + adUnitId);
        loadCallback.onAdLoaded(new RewardedAd(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Log.i("Ads", "rewarded ad shown: " + adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        // The video is watched through, so the reward comes before the ad closes.
        rewardListener.onUserEarnedReward(new RewardItem() {
        });
        if (callback != null) {
            // Dismissal comes before show returns; the real ad reports it only when the user
            // closes it.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
