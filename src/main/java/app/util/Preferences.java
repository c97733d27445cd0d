/*
 * Static and instance accessors that all go through getPrefs, which asks libGDX for the
 * preferences named "game" on each call.
 */
package app.util;

import com.badlogic.gdx.Gdx;

/** The game's saved values: scores, counters, unlocks and settings, in libGDX Preferences. */
public final class Preferences {
    private static final Preferences instance = new Preferences();

    public static Preferences getInstance() {
        return instance;
    }

    public static com.badlogic.gdx.Preferences getPrefs() {
        return Gdx.app.getPreferences("game");
    }

    /**
     * Same as getPrefs; instance-style callers reach it through getInstance.
     */
    public static com.badlogic.gdx.Preferences getPreferences() {
        return getPrefs();
    }

    /**
     * libGDX returns false for a key that was never saved.
     */
    public boolean getBoolean(String key) {
        return getPrefs().getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public int getInteger(String key, int defaultValue) {
        return getPrefs().getInteger(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    /**
     * The put methods only stage the value; the caller flushes the returned Preferences, as the
     * game's callers do by chaining flush.
     */
    public com.badlogic.gdx.Preferences putBoolean(String key, boolean value) {
        return getPrefs().putBoolean(key, value);
    }

    public com.badlogic.gdx.Preferences putLong(String key, long value) {
        return getPrefs().putLong(key, value);
    }
}
