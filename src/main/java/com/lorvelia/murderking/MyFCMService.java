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
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.squareup.picasso.Picasso;

import messages.PushMessage;
import messages.TokenFetchTask;

import notifications.NotificationBuilder;
import notifications.NotificationSender;
import notifications.ParentIntents;
import notifications.PictureStyle;
import notifications.TaskStack;

import push.NotificationImageTarget;
import push.TokenListener;

import tasks.PendingResult;
import tasks.ResultSource;

import token.TokenSource;

public class MyFCMService extends FirebaseMessagingService
{
    public NotificationManager notificationManager;
    public static final int PLACEHOLDER_ID = 0;
    @Override
    public final void d(PushMessage remoteMessage)
	{
		// Builds the tap target for GameActivity, then hands image loading and posting to
		// NotificationImageTarget.
		Intent intent=new Intent(this, GameActivity.class);
		Bundle bundle = new Bundle();
        // GameActivity receives the extra "Update Notification" set to true.
        bundle.putBoolean("Update Notification", true);
        intent.putExtras(bundle);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP with
        // SINGLE_TOP reuses a running GameActivity instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		TaskStack taskStackBuilder=new TaskStack(MyFCMService.this);
        // Put the parent activities of GameActivity in front of the intents already on the stack.
        ComponentName target = new ComponentName(taskStackBuilder.context, GameActivity.class);
        // insertAt stays fixed, so each higher parent pushes the earlier ones right. For
        // GameActivity with parent A and grandparent B, the list becomes [B, A], then the intent
        // is appended.
        int insertAt = taskStackBuilder.intents.size();
        try
        {
            for (Intent parent = ParentIntents.parentIntent(taskStackBuilder.context, target); parent != null;
                    parent = ParentIntents.parentIntent(taskStackBuilder.context, parent.getComponent()))
            {
                taskStackBuilder.intents.add(insertAt, parent);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // Bad parent metadata becomes IllegalArgumentException, and no notification is posted.
            throw new IllegalArgumentException(e);
        }
        taskStackBuilder.intents.add(intent);

        PendingIntent resultPendingIntent;

        // From Android 12 (S) on, a mutability flag is required. Only FLAG_MUTABLE is passed
        // there, so an existing matching PendingIntent keeps its old extras.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S)
        {
            resultPendingIntent = taskStackBuilder.pendingIntent(PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else
        {
            resultPendingIntent = taskStackBuilder.pendingIntent(PendingIntent.FLAG_MUTABLE);
        }
		String title = remoteMessage.getNotificationInfo().title;
        String body = remoteMessage.getNotificationInfo().body;
        // Empty string when the message has no image URL.
        String imageUrl = (remoteMessage.getNotificationInfo().imageUrl != null) ? Uri.parse(remoteMessage.getNotificationInfo().imageUrl).toString() : "";
        if (((remoteMessage.getNotificationInfo().imageUrl != null) ? Uri.parse(remoteMessage.getNotificationInfo().imageUrl) : null) != null)
        {
            imageUrl = ((remoteMessage.getNotificationInfo().imageUrl != null) ? Uri.parse(remoteMessage.getNotificationInfo().imageUrl)
                    : null).toString();
        }
        // Defaults for a message with no title or body.
        if (title == null)
        {
            title = "HOT HOT!";
        }
        if (body == null)
        {
            body = "We're developing a best interesting game for you right now, stay touch!";
        }
        // Posting happens when the image target is called, not here. The pending intent travels
        // with it.
        Picasso.get()
               .load(imageUrl).into(new NotificationImageTarget(this, title, body, resultPendingIntent));
    }

    @Override
    public final void e() 
	{
        // Both branches produce a PendingResult. TokenListener is attached for success only.
        FirebaseMessaging messaging = FirebaseMessaging.c();
        TokenSource tokenSource = messaging.b;
        PendingResult tokenTask;
        if (tokenSource != null)
        {
            tokenTask = tokenSource.fetchToken();
        }
        else
        {
            ResultSource source = new ResultSource<>();
            messaging.h.execute(new TokenFetchTask(messaging, source));
            tokenTask = source.result;
        }
        tokenTask.onSuccess(new TokenListener(this));
    }

    /**
     * Static helper that takes the service explicitly.
     */
    public static void showUpdateNotification(MyFCMService myFCMService, String title, String body, PendingIntent pendingIntent, Bitmap bitmap) 
	{
		String chanelId = "update_channel_id";
        NotificationBuilder cb = new NotificationBuilder(myFCMService, chanelId);
        cb.contentTitle = NotificationBuilder.limitText(title);
        cb.contentText = NotificationBuilder.limitText(body);
        cb.notification.icon = R.drawable.ic_update_game;
        // Priority 1 and visibility 1 equal the platform's PRIORITY_HIGH and VISIBILITY_PUBLIC
        // constants.
        cb.color = 0;
        cb.contentIntent = pendingIntent;
        cb.priority = 1;
        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_ALARM);
        cb.setSound(alarmSound);
        cb.visibility = 1;

        if (bitmap != null) 
		{
            PictureStyle s = new PictureStyle();
            s.picture = bitmap;
            cb.setStyle(s);
        }
        Notification notification = cb.build();
        // Channels exist only from Android 8 (O) on, and must exist before notify. Re-creating an
        // existing channel does not change its importance, lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            final String description = "Update Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                    new NotificationChannel(chanelId
                            , description, importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLightColor(myFCMService.getApplicationContext()
                            .getResources().getColor(R.color.medium_aquamarine
                                    , null));
            notificationChannel
                    .setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Cached on the service after the first lookup.
            if (myFCMService.notificationManager == null) 
			{
                myFCMService.notificationManager = (NotificationManager)
                        myFCMService.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            myFCMService.notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationSender notificationManager = new NotificationSender(myFCMService);
        Bundle extras = notification.extras;
        boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");

        if (useSideChannel) 
		{
            NotificationSender.PostTask task = new NotificationSender.PostTask(myFCMService.getPackageName(), notification);
            // The side channel is created once, under the shared lock.
            synchronized (NotificationSender.lock) 
			{
                if (NotificationSender.sideChannel == null) 
				{
                    NotificationSender.sideChannel = new NotificationSender.SideChannel(myFCMService.getApplicationContext());
                }
                NotificationSender.sideChannel.handler.obtainMessage(0, task).sendToTarget();
            }
            // On the side-channel path, any system notification with ID 147 is cancelled, so it
            // does not appear in both places.
            notificationManager.systemManager.cancel(null, 147);
        }
		else 
		{
            // Fixed ID 147 with a null tag, so each new notification replaces the previous one.
            notificationManager.systemManager.notify(null, 147, notification);
        }
    }
}
