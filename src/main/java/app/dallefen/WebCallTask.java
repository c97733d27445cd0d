package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebCallTask implements Runnable {
    public final GameActivity activity;
    public final String message;

    public WebCallTask(GameActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        GameActivity activity = this.activity;
        String message = this.message;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            GamesSignInManager signInManager = activity.signInManager;
            if (signInManager != null) {
                signInManager.unlockFromProductCode(message);
            }
        } catch (Exception ignored) {

        }
    }
}
