/*
 * Unlocks the given achievement through the activity's GamesSignInManager when one exists. A null
 * manager is skipped and any exception from the unlock is ignored, so only the null check on the
 * activity can throw.
 */
package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebCallTask implements Runnable {
    public final GameActivity activity;
    public final String achievementId;

    public WebCallTask(GameActivity activity, String achievementId) {
        this.activity = activity;
        this.achievementId = achievementId;
    }

    @Override
    public final void run() {
        GameActivity activity = this.activity;
        String achievementId = this.achievementId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            GamesSignInManager signInManager = activity.signInManager;
            if (signInManager != null) {
                signInManager.unlockAchievement(achievementId);
            }
        } catch (Exception ignored) {

        }
    }
}
