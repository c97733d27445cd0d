/*
 * Connects a Picasso image load to the update notification. It keeps the service, title, body and
 * tap intent until the load ends. Whichever callback fires then hands them to
 * MyFCMService.showUpdateNotification, with the bitmap on success or null on failure. So each load
 * posts one notification, with or without a picture.
 */
package push;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lorvelia.murderking.MyFCMService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives the push image from Picasso and posts the update notification with it. A failed load
 * still posts the notification, without the picture.
 */
public final class NotificationImageTarget implements Target {
    public final MyFCMService service;
    public final String title;
    public final String body;
    public final PendingIntent pendingIntent;

    public NotificationImageTarget(MyFCMService service, String title, String body, PendingIntent pendingIntent) {
        this.service = service;
        this.title = title;
        this.body = body;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        MyFCMService.showUpdateNotification(service, title, body, pendingIntent, bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        MyFCMService.showUpdateNotification(service, title, body, pendingIntent, null);
    }

    /**
     * No placeholder is shown while the image loads, and nothing is posted before one of the two
     * load callbacks runs.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
