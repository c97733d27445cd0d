/*
 * Static helpers that GameActivity.onCreate uses to pick a push topic by device language and join
 * it.
 */
package app.support.util.messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

/**
 * Push-topic helpers for the start-up subscriptions.
 */
public final class TopicHelper {
    /**
     * True when the device language is the given ISO code, e.g. "de".
     */
    public static boolean isLanguage(String language) {
        return Locale.getDefault().getLanguage().equals(language);
    }

    public static void subscribe(String topic) {
        // No listener is attached; unlike the en_users path in GameActivity, the result is not
        // observed.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
}
