/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: the state
 * handed to OnInitializationCompleteListener (its callers read nothing from it).
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
