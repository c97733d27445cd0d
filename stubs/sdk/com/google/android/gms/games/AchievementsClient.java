/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry serves: unlocks
 * the player's achievements, kept in memory per player, and gives the intent of the achievements
 * screen (extra "unlocked": the ids unlocked so far).
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    private static final Map<String, Set<String>> unlockedByPlayer = new HashMap<>();
    private final Set<String> unlocked;

    AchievementsClient(String player) {
        synchronized (unlockedByPlayer) {
            unlocked = unlockedByPlayer.computeIfAbsent(player, key -> new LinkedHashSet<>());
        }
    }

    public void unlock(String id) {
        synchronized (unlockedByPlayer) {
            if (unlocked.add(id)) {
                Log.i("Games", "achievement unlocked: " + id);
            }
        }
    }

    public Task<Intent> getAchievementsIntent() {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        synchronized (unlockedByPlayer) {
            intent.putStringArrayListExtra("unlocked", new ArrayList<>(unlocked));
        }
        return Tasks.forResult(intent);
    }
}
