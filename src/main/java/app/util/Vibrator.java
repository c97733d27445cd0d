/*
 * Vibrates through libGDX for the given milliseconds only while is_vibration_on is set; a setting
 * never saved counts as on.
 */
package app.util;

import com.badlogic.gdx.Gdx;

import prefs.FlagStore;

/** Vibrates the device unless vibration is turned off in the settings. */
public final class Vibrator {
    private static final Vibrator instance = new Vibrator();

    public static Vibrator getInstance() {
        return instance;
    }

    public static void vibrate(int millis) {
        if (FlagStore.getBoolean("is_vibration_on", true)) Gdx.input.vibrate(millis);
    }
}
