/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry serves:
 * a push message, built from the extras it arrives with. Its notification part is read from the
 * keys "title", "body" and "image" (an image URL); a message with none of them carries data only.
 */
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public Notification getNotification() {
        if (!bundle.containsKey("title") && !bundle.containsKey("body") && !bundle.containsKey("image")) {
            return null;
        }
        return new Notification(bundle.getString("title"), bundle.getString("body"), bundle.getString("image"));
    }

    public static final class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }
}
