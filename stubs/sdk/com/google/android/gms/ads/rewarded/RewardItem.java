/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: the reward
 * handed to OnUserEarnedRewardListener (its callers read nothing from it).
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
