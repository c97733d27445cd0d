/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: the
 * answer to an interstitial ad's load.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
