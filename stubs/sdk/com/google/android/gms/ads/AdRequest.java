/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: an ad
 * request, built with AdRequest.Builder.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
