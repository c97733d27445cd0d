/*
 * Turns each incoming push message into a notification that reopens GameActivity with the extra
 * "Update Notification" set to true. onMessageReceived builds the back-stack pending intent, fills
 * in default title and body, and either posts at once through showUpdateNotification or, when an
 * image URL is present, hands the same data to NotificationImageTarget and starts a Picasso load
 * on the main thread. onDeletedMessages requests the current messaging token.
 */
package com.lorvelia.murderking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import push.NotificationImageTarget;
import push.TokenListener;

public class MyFCMService extends FirebaseMessagingService
{
    /**
     * Filled on first use inside showUpdateNotification and reused afterwards.
     */
    public NotificationManager notificationManager;
    public static final int PLACEHOLDER_ID = 0;
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage)
	{
		Intent intent=new Intent(this, GameActivity.class);
		Bundle bundle = new Bundle();
        bundle.putBoolean("Update Notification", true);
        intent.putExtras(bundle);
        // Together CLEAR_TOP and SINGLE_TOP deliver the intent to an existing GameActivity at the
        // top of the stack instead of creating another one above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		TaskStackBuilder taskStackBuilder=TaskStackBuilder.create(MyFCMService.this);
        // Put the parent activities of GameActivity in front of the intent.
        taskStackBuilder.addNextIntentWithParentStack(intent);

        PendingIntent resultPendingIntent;

        // From API 31 (S) a PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE, so newer
        // devices take the mutable flag in place of FLAG_UPDATE_CURRENT.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S)
        {
            resultPendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else
        {
            resultPendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE);
        }
		String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        // An empty string, not null, marks the no-image case tested with isEmpty below.
        String imageUrl = (remoteMessage.getNotification().getImageUrl() != null) ? remoteMessage.getNotification().getImageUrl().toString() : "";
        if (remoteMessage.getNotification().getImageUrl() != null)
        {
            imageUrl = remoteMessage.getNotification().getImageUrl()
                    .toString();
        }
        // Each default applies on its own, so a message with only a body still gets the default
        // title.
        if (title == null)
        {
            title = "HOT HOT!";
        }
        if (body == null)
        {
            body = "We're developing a best interesting game for you right now, stay touch!";
        }
        // Without an image the notification is posted at once; Picasso rejects an empty path.
        if (imageUrl.isEmpty())
        {
            showUpdateNotification(this, title, body, resultPendingIntent, null);
            return;
        }
        // Posting happens when the image target is called, not here. The pending intent travels
        // with it.
        // Picasso loads into a target only on the main thread; a message arrives on a worker.
        NotificationImageTarget target = new NotificationImageTarget(this, title, body, resultPendingIntent);
        // Copied into a variable that is never reassigned so the lambda can capture it; imageUrl
        // itself is reassigned above and is not effectively final.
        String url = imageUrl;
        new Handler(Looper.getMainLooper()).post(() -> Picasso.get()
               .load(url).into(target));
    }

    @Override
    public final void onDeletedMessages() 
	{
        // TokenListener is attached for success only.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenListener(this));
    }

    /**
     * A null bitmap gives a plain text notification, a non-null one the big-picture style.
     */
    public static void showUpdateNotification(MyFCMService service, String title, String body, PendingIntent pendingIntent, Bitmap bitmap) 
	{
		String channelId = "update_channel_id";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channelId);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.ic_update_game);
        builder.setColor(0);
        builder.setContentIntent(pendingIntent);
        // In NotificationCompat, priority 1 is PRIORITY_HIGH and visibility 1 is
        // VISIBILITY_PUBLIC; from API 26 the channel below sets the levels that apply.
        builder.setPriority(1);
        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_ALARM);
        builder.setSound(alarmSound);
        builder.setVisibility(1);

        if (bitmap != null) 
		{
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);
            builder.setStyle(style);
        }
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            final String description = "Update Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId
                            , description, importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLightColor(service.getApplicationContext()
                            .getResources().getColor(R.color.medium_aquamarine
                                    , null));
            notificationChannel
                    .setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if (service.notificationManager == null) 
			{
                service.notificationManager = (NotificationManager)
                        service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // For a channel id already registered, the system keeps the user's settings for that
            // channel.
            service.notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 147 makes each new notification replace the previous one rather than stack.
        NotificationManagerCompat.from(service).notify(147, notification);
    }
}
