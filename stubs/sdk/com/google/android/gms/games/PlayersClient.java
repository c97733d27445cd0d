/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry serves: gives
 * the signed-in player.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final String player;

    PlayersClient(String player) {
        this.player = player;
    }

    /**
     * The task is complete before it is returned; the real client loads the player from Play
     * Games.
     */
    public Task<Player> getCurrentPlayer() {
        Player current = () -> player;
        return Tasks.forResult(current);
    }
}
