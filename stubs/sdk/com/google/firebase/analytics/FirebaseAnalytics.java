/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry serves: each
 * event is written to the log (tag "FirebaseAnalytics") and kept in loggedEvents, where tests and
 * the start read it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Every event logged so far, oldest first: its name and its parameters. */
    public final List<Pair<String, Bundle>> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + (params == null ? "{}" : params.toString()));
        // Any name is kept; the real SDK drops events whose names break its naming rules.
        loggedEvents.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
