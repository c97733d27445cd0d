/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: why an ad
 * failed to load. Loads here always succeed, so none is ever made.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private LoadAdError() {
    }
}
