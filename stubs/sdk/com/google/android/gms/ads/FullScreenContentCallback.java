/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: what a
 * full-screen ad reports while it is shown (shown, impression, then dismissed).
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
