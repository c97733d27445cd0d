/*
 * Device stand-in (test and start class path only): the phone that GameActivity runs on under
 * Robolectric. It starts the activity, plays frames through GlThread, and gives the game what a
 * player gives it: touches held for a time, clicks on named views, the BACK key, push messages and
 * their notifications tapped, and the app leaving the screen and coming back.
 * It also reports what the program shows: screen and phase, round, dialogs, notifications, sounds
 * played, analytics and Play Games events and saved preferences.
 */
package host;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.MyFCMService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.assets.GameSession;
import app.dallefen.GameApp;

public final class Device {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final GlThread gl = new GlThread(WIDTH, HEIGHT);
    /** What the program showed since the last report, one line each. */
    public final List<String> events = new ArrayList<>();
    /** In the start: each frame takes 1/60 of a real second, as on a phone. Tests play as fast as they can. */
    public static boolean phonePace;

    private int logsSeen;
    private final List<Dialog> dialogsSeen = new ArrayList<>();
    private final List<Notification> notesSeen = new ArrayList<>();
    private boolean finishSeen;
    private Map<String, ?> prefsSeen = new HashMap<>();
    private String stateSeen = "";

    private Device(Intent intent) {
        ShadowLog.clear();
        installProviders();
        // What an earlier start left on screen is not news.
        dialogsSeen.addAll(ShadowDialog.getShownDialogs());
        notesSeen.addAll(notifications().getAllNotifications());
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        activity = controller.get();
        frames(1);
    }

    /** Creates the content providers the manifest declares, as the phone does when the app starts. */
    private static void installProviders() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (int i = 0; providers != null && i < providers.length; i++) {
                Robolectric.setupContentProvider(Class.forName(providers[i].name).asSubclass(ContentProvider.class), providers[i].authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts GameActivity as the launcher does, or with the given launch intent. */
    public static Device start(Intent intent) {
        return new Device(intent);
    }

    public static Device start() {
        return start(null);
    }

    public GameSession session() {
        return GameApp.instance.screen.gameState;
    }

    /** Plays n frames of 1/60 s each; the main thread runs what is due in between. */
    public Device frames(int n) {
        for (int i = 0; i < n; i++) {
            long due = System.nanoTime() + 1_000_000_000L / 60;
            gl.frame();
            // Android's clock moves on by the frame, so delayed messages come due.
            ShadowLooper.idleMainLooper(1000 / 60, TimeUnit.MILLISECONDS);
            observe();
            while (phonePace && System.nanoTime() < due) LockSupport.parkNanos(due - System.nanoTime());
        }
        return this;
    }

    /** A touch on the game held for the given number of frames, then released. */
    public Device hold(float x, float y, int frames) {
        gl.touch(MotionEvent.ACTION_DOWN, x, y);
        frames(frames);
        gl.touch(MotionEvent.ACTION_UP, x, y);
        return frames(1);
    }

    /** Clicks the view with this id name in the top dialog that shows one, else in the activity. */
    public boolean click(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = null;
        for (Dialog dialog : dialogsTopFirst()) {
            if (view == null) view = dialog.getWindow().getDecorView().findViewById(id);
        }
        if (view == null) view = activity.findViewById(id);
        if (view == null) {
            events.add("no view " + idName + " on screen");
            return false;
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
        frames(1);
        return true;
    }

    /** The BACK key: the top dialog takes it, else the game view. */
    public Device back() {
        Dialog top = topDialog();
        if (top != null) {
            top.onBackPressed();
            ShadowLooper.idleMainLooper();
        } else {
            gl.key(KeyEvent.KEYCODE_BACK);
        }
        return frames(1);
    }

    /** A push message reaches the app's messaging service. */
    public Device push(String title, String body, String image) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("body", body);
        if (image != null) extras.putString("image", image);
        intent.putExtras(extras);
        FirebaseMessagingService service = Robolectric.buildService(MyFCMService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // A picture loads on other threads, so the notification may come a moment later (at most 5 s).
        for (long end = System.currentTimeMillis() + 5000; !hasNewNotification() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(1000 / 60, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return frames(1);
    }

    private boolean hasNewNotification() {
        return !notesSeen.containsAll(notifications().getAllNotifications());
    }

    public ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Taps the newest notification: its intent reaches the running GameActivity. */
    public Device tapNotification() {
        List<Notification> posted = notifications().getAllNotifications();
        if (posted.isEmpty()) {
            events.add("no notification to tap");
            return this;
        }
        Intent[] intents = Shadows.shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntents();
        controller.newIntent(intents[intents.length - 1]);
        return frames(1);
    }

    /** The app leaves the screen (the home key). */
    public Device leave() {
        gl.answering(() -> controller.pause().stop());
        return this;
    }

    /** The app is closed: paused, stopped and destroyed. */
    public void close() {
        gl.answering(() -> controller.pause().stop().destroy());
    }

    /** The app comes back on screen. */
    public Device comeBack() {
        controller.restart().resume();
        return frames(1);
    }

    public Dialog topDialog() {
        List<Dialog> dialogs = dialogsTopFirst();
        return dialogs.isEmpty() ? null : dialogs.get(0);
    }

    /**
     * The dialogs on screen, top first by their windows: the window added last is on top, even when
     * its dialog was hidden and shown again since (as a DialogFragment's is across a stop).
     */
    private List<Dialog> dialogsTopFirst() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = windowManager.getViews();
        List<Dialog> dialogs = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.getWindow() != null && dialog.getWindow().getDecorView() == windows.get(i)
                        && !dialogs.contains(dialog)) dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** Saves a picture of the Android views on screen: the activity, then each dialog over it. */
    public void screenshot(String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            View view = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
            // The dim a dialog window asks for over what lies behind it.
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (255 * window.dimAmount), 0, 0, 0));
            canvas.save();
            canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        events.add("screenshot " + file);
    }

    /** Notes what changed on screen, in the logs and in the saved preferences. */
    private void observe() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logsSeen; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            if (item.tag.equals("AudioPlayer")) events.add("sound " + item.msg);
            else if (item.tag.equals("FirebaseAnalytics") || item.tag.equals("Ads")
                    || item.tag.equals("FirebaseMessaging") || item.tag.equals("Billing") || item.tag.equals("Games")) events.add(item.tag + ": " + item.msg);
            else if (item.throwable != null) events.add("error " + item.tag + ": " + item.msg + " " + item.throwable);
        }
        logsSeen = logs.size();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialogsSeen.contains(dialog)) {
                dialogsSeen.add(dialog);
                events.add("dialog " + dialog.getClass().getSimpleName());
            }
        }
        for (Notification note : notifications().getAllNotifications()) {
            if (!notesSeen.contains(note)) {
                notesSeen.add(note);
                events.add("notification " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                        + note.extras.getCharSequence(Notification.EXTRA_TEXT)
                        + (note.extras.containsKey(Notification.EXTRA_PICTURE) ? " (with picture)" : ""));
            }
        }
        if (activity.isFinishing() && !finishSeen) events.add("activity finishing");
        finishSeen = activity.isFinishing();
        if (GameApp.instance != null && GameApp.instance.screen != null) {
            GameSession session = session();
            Object screen = GameApp.instance.currentScreen;
            String state = (screen == null ? "-" : screen.getClass().getSimpleName())
                    + " phase " + session.phase + " round " + session.round;
            if (!state.equals(stateSeen)) events.add(state);
            stateSeen = state;
        }
        SharedPreferences prefs = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
        Map<String, ?> now = new HashMap<>(prefs.getAll());
        for (Map.Entry<String, ?> entry : now.entrySet()) {
            Object before = prefsSeen.get(entry.getKey());
            if (!entry.getValue().equals(before)) events.add("saved " + entry.getKey() + " = " + entry.getValue());
        }
        prefsSeen = now;
    }

    /** Hands over the events noted since the last call. */
    public List<String> report() {
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }
}
