/*
 * Shared holder of the game activity that posts a ShowErrorTask with the given level and type 1 to
 * the UI thread; if posting throws, the exception message is logged to analytics as a
 * crash_by_try_catch event.
 */
package app.dallefen;

import android.os.Bundle;

import com.lorvelia.murderking.GameActivity;

import app.dialog.WeaponUnlockedDialog;
import app.runnables.ShowErrorTask;

public final class CrashReporter implements WeaponUnlockedDialog.WeaponListener {
    public static CrashReporter instance;
    public GameActivity activity;

    public CrashReporter() {

    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public final void showKnifeUnlocked(int level) {
        try {
            activity.runOnUiThread(new ShowErrorTask(this, level, 1));
        } catch (Exception exception) {
            Bundle bundle = new Bundle();
            bundle.putString("crash_error_info", exception.getMessage());
            activity.analytics.logEvent("crash_by_try_catch", bundle);
        }
    }
}
