/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry serves: keeps
 * the player's best score per leaderboard in memory and gives the intent of a leaderboard screen
 * (extras "leaderboard_id" and, once one was submitted, "score").
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> bestScores = new HashMap<>();
    private final String player;

    LeaderboardsClient(String player) {
        this.player = player;
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (bestScores) {
            Long best = bestScores.get(player + "/" + leaderboardId);
            // Higher always counts as better here; a real leaderboard can be set so that smaller
            // scores rank first.
            if (best == null || score > best) {
                bestScores.put(player + "/" + leaderboardId, score);
            }
        }
        Log.i("Games", "score " + score + " submitted to " + leaderboardId);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
        intent.putExtra("leaderboard_id", leaderboardId);
        synchronized (bestScores) {
            Long best = bestScores.get(player + "/" + leaderboardId);
            if (best != null) {
                intent.putExtra("score", (long) best);
            }
        }
        return Tasks.forResult(intent);
    }
}
