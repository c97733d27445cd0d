/*
 * Reads one saved boolean through the app's shared Preferences, and returns defaultValue when the
 * key was never stored.
 */
package prefs;

import app.util.Preferences;

/** The saved on/off flags: unlocks, settings and remote switches. */
public final class FlagStore {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return Preferences.getPrefs().getBoolean(key, defaultValue);
    }
}
