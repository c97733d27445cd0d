/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry serves: the view
 * over which the games popups (such as "achievement unlocked") would show.
 */
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    private View viewForPopups;

    GamesClient() {
    }

    public Task<Void> setViewForPopups(View view) {
        // The view is only stored; no popups ever show.
        viewForPopups = view;
        return Tasks.forResult(null);
    }
}
