/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: the
 * answer to a full-screen ad's load; here the ad is loaded at once.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
