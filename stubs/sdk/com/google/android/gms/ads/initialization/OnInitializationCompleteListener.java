/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: told when
 * MobileAds.initialize has finished.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
