/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry serves:
 * topic subscriptions are kept in topics (read by tests and the start), and the device gets one
 * token for the life of the process.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public final class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9_.~%-]{1,900}");
    private static FirebaseMessaging instance;

    /** The topics this device is subscribed to, in the order they were first subscribed. */
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        topics.add(topic);
        Log.i("FirebaseMessaging", "subscribed to " + topic);
        // Completes at once, with no server call; the real subscription completes only after the
        // FCM server answers.
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        topics.remove(topic);
        Log.i("FirebaseMessaging", "unsubscribed from " + topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // A random UUID made on the device; the real token comes from the FCM servers.
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }
}
