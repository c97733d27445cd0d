package com.lorvelia.murderking;

import adconfig.AdRequestSpec;
import adconfig.LoadError;

import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;

import appopen.LaunchAd;

import common.GameScreen;

public class AdsOpenAppManager implements m_2
{
    /**
     * Ad unit ID used for every load request.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public LaunchAd appOpenAd = null;
    public long loadTime = 0;
    public static boolean isShowingAd = false;
    public static AdsOpenAppManager instance;
    public LaunchAd.LoadCallback loadCallback;
    public GameActivity activity;
    private AdsOpenAppManager() 
	{
        v_2.n.f.a(this);
    }
    /**
     * Created lazily on the first call.
     */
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
        // Keeps an ad that loaded less than 4 hours ago; anything else triggers a new load.
        if (appOpenAd != null && wasLoadTimeWithin(4, false))
        {
            return;
        }
        loadCallback = new LaunchAd.LoadCallback() 
		{
            @Override
            public void onLoaded(Object loaded) 
			{
                LaunchAd ad = (LaunchAd) loaded;
                AdsOpenAppManager.this.appOpenAd = ad;
                // Records the success time in milliseconds, which wasLoadTimeWithin measures
                // against.
                AdsOpenAppManager.this.loadTime = System.currentTimeMillis();
            }
            @Override
            public void onLoadFailed(LoadError loadAdError) 
			{
            }
        };
        // With no activity, no request is sent, though loadCallback has already been replaced.
        if (activity != null) 
		{
			AdRequestSpec.Builder builder=new AdRequestSpec.Builder();
			AdRequestSpec request = new AdRequestSpec(builder);
            LaunchAd.load(
				activity, AD_UNIT_ID, request, loadCallback);
        }
    }

    public final void showAdIfAvailable(boolean gotoGame) 
	{
        // Without gotoGame, showing requires that no ad is on screen and the ad is under 4 hours
        // old. With gotoGame, the ad must be over 0.05 h (3 minutes) old, and isShowingAd is not
        // checked.
        if (!gotoGame && (isShowingAd || (appOpenAd == null || !wasLoadTimeWithin(4, false)))
                || gotoGame && (appOpenAd == null || !wasLoadTimeWithin(0.05f, true))) {
            loadAd();
            return;
        }
        GameScreen fullScreenAdCallback = new GameScreen() 
		{
            @Override
            public void onDismissed() 
			{
                // Clearing the ad before reloading means each loaded ad is shown at most once.
                AdsOpenAppManager.this.appOpenAd = null;
                AdsOpenAppManager.isShowingAd = false;
                AdsOpenAppManager.this.loadAd();
            }
            @Override
            public void onClicked() {}
            @Override
            public void onShown() 
			{
                AdsOpenAppManager.isShowingAd = true;
            }
            @Override
            public void onImpression() {}
        };
        // With no activity, nothing is shown and the ad stays cached.
        if (activity != null) 
		{
            appOpenAd.setContentCallback(fullScreenAdCallback);
            appOpenAd.show(activity);
        }
    }

    /**
     * When b is false, this tests age < f hours; when b is true, age > f hours. An f of 0.05 is
     * 180000 ms. A loadTime of 0 makes the age huge.
     */
    public final boolean wasLoadTimeWithin(float f, boolean b) 
	{
		long dateDifference = System.currentTimeMillis() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return b ? (dateDifference > (numMilliSecondsPerHour * f)) :
                (dateDifference < (numMilliSecondsPerHour * f));
    }
}
