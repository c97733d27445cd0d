/*
 * Keeps one app-open ad for the whole process. getInstance creates the single manager on first
 * call, and the manager registers itself with the process lifecycle. loadAd requests an ad unless
 * one under four hours old is cached, and its callback stores the ad with its load time.
 * showAdIfAvailable shows the cached ad when its checks pass, with a callback that clears it and
 * loads again on dismissal; otherwise it calls loadAd. Without activity no request is sent and
 * nothing is shown.
 */
package com.lorvelia.murderking;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import prefs.FlagStore;

public class AdsOpenAppManager implements LifecycleObserver
{
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    /**
     * Static and set only by the show callbacks; only the path without gotoGame tests it.
     */
    public static boolean isShowingAd = false;
    public static AdsOpenAppManager instance;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public GameActivity activity;
    /**
     * Off while the shop or the leaderboard picker is open; their close turns it back on.
     */
    public boolean adsAllowed = true;
    private AdsOpenAppManager() 
	{
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public static AdsOpenAppManager getInstance() 
	{
        if (instance == null) 
		{
            instance = new AdsOpenAppManager();
        }
        return instance;
    }

    public final void loadAd() 
	{
        // A failed load leaves appOpenAd and loadTime as they were, so the next call decides again
        // from the old values.
        if (appOpenAd != null && wasLoadTimeWithin(4, false))
        {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() 
		{
            @Override
            public void onAdLoaded(AppOpenAd ad) 
			{
                AdsOpenAppManager.this.appOpenAd = ad;
                AdsOpenAppManager.this.loadTime = System.currentTimeMillis();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) 
			{
            }
        };
        if (activity != null) 
		{
			AdRequest.Builder builder=new AdRequest.Builder();
			AdRequest request = builder.build();
            AppOpenAd.load(
				activity, AD_UNIT_ID, request, loadCallback);
        }
    }

    public final void setAdsAllowed(boolean allowed)
	{
        adsAllowed = allowed;
    }

    public final void showAdIfAvailable(boolean gotoGame) 
	{
        // While not allowed, or once no-ads or the combo is owned or remote config turns app-open
        // ads off, an ad is only kept ready.
        if (!adsAllowed || FlagStore.getBoolean("unlocked_no_ads", false) || FlagStore.getBoolean("unlocked_combo", false)
                || !FirebaseRemoteConfig.getInstance().getBoolean("in_app_open_ads"))
        {
            loadAd();
            return;
        }
        // Without gotoGame the ad must not be on screen and must be under four hours old; with
        // gotoGame it must be over 0.05 hours (three minutes) old. Example: for an ad loaded two
        // minutes ago the gotoGame path calls loadAd, which returns at once because the ad is
        // fresh.
        if (!gotoGame && (isShowingAd || (appOpenAd == null || !wasLoadTimeWithin(4, false)))
                || gotoGame && (appOpenAd == null || !wasLoadTimeWithin(0.05f, true))) {
            loadAd();
            return;
        }
        FullScreenContentCallback fullScreenAdCallback = new FullScreenContentCallback() 
		{
            @Override
            public void onAdDismissedFullScreenContent() 
			{
                // Clearing the ad first makes the reuse check in loadAd fail, so a new request
                // goes out.
                AdsOpenAppManager.this.appOpenAd = null;
                AdsOpenAppManager.isShowingAd = false;
                AdsOpenAppManager.this.loadAd();
            }
            @Override
            public void onAdClicked() {}
            @Override
            public void onAdShowedFullScreenContent() 
			{
                AdsOpenAppManager.isShowingAd = true;
            }
            @Override
            public void onAdImpression() {}
        };
        if (activity != null) 
		{
            appOpenAd.setFullScreenContentCallback(fullScreenAdCallback);
            appOpenAd.show(activity);
        }
    }

    /**
     * If olderThan is off, it tests age < limit hours; if olderThan is on, age > limit hours. A limit of 0.05 is
     * 180000 ms. A loadTime of 0 makes the age huge.
     */
    public final boolean wasLoadTimeWithin(float limit, boolean olderThan) 
	{
		// Example: limit 4 gives 14,400,000 ms, so an age of 5,000,000 ms is within it and not
		// older than it.
		long ageMillis = System.currentTimeMillis() - loadTime;
        long millisPerHour = 3600000;
        return olderThan ? (ageMillis > (millisPerHour * limit)) :
                (ageMillis < (millisPerHour * limit));
    }
}
