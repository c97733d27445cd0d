/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry serves:
 * the service a push reaches. Started with the action com.google.firebase.MESSAGING_EVENT, it hands
 * the intent's extras to onMessageReceived as a RemoteMessage, or calls onDeletedMessages when the
 * extra "message_type" is "deleted_messages", on a worker thread as the real service does. The
 * start or a test delivers a push this way.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        new Thread(() -> {
            if ("deleted_messages".equals(extras.getString("message_type"))) {
                onDeletedMessages();
            } else {
                // Every other message type goes here; the real service sends "send_event" and
                // "send_error" to their own callbacks.
                onMessageReceived(new RemoteMessage(extras));
            }
            stopSelf(startId);
        }, "Firebase-Messaging-Intent-Handle").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }
}
