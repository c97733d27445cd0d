/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry serves: a
 * player, by the name shown for it.
 */
package com.google.android.gms.games;

public interface Player {
    String getDisplayName();
}
