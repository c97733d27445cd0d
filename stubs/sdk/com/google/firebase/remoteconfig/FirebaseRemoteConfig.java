/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry serves:
 * values answer from those last fetched and activated, else from the app's defaults. The server's
 * values are the ones a test or the start sets (setServerValueForTest); fetches complete at once.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final Map<String, String> serverValues = new HashMap<>();
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Held in memory only, so activated values are lost with the process; the real SDK keeps them
     * across restarts.
     */
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Test-only: sets a value on the stand-in server (null takes the key away). The app sees it
     * after its next fetchAndActivate.
     */
    public static void setServerValueForTest(String key, String value) {
        synchronized (serverValues) {
            if (value == null) {
                serverValues.remove(key);
            } else {
                serverValues.put(key, value);
            }
        }
    }

    /** Fetches reach the stand-in server at once, so the minimum fetch interval limits nothing. */
    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads a defaults file: {@code <defaultsMap><entry><key/><value/></entry>...</defaultsMap>}. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        // The process's application stands for the Firebase app context.
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Answers true when the activated values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched;
        synchronized (serverValues) {
            fetched = new HashMap<>(serverValues);
        }
        boolean changed = !activated.equals(fetched);
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key);
        // Only "true" in any case, or "1", counts as true; the real getBoolean also takes "t",
        // "yes", "y" and "on".
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }
}
