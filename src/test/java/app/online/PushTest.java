/*
 * Simulates incoming pushes and launch intents, then checks the posted notification's extras and
 * the store page that was opened. assertStoreOpened takes the next started activity from the
 * Robolectric shadow, which removes it, so each call checks the intent started by the step just
 * before it.
 */
package app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

/** Job: a push posts the update notification; tapping it, or the launch extras, open the store. */
public class PushTest extends ServicesTest {
    @Test
    public void pushPostsTheNotificationAndItsTapOpensTheStore() {
        device.push("New update", "Play now", "android.resource://com.lorvelia.murderking/drawable/prison_king");
        Notification note = device.notifications().getAllNotifications().get(0);
        assertEquals("New update", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Play now", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Only presence is checked: the resource URI must yield some picture.
        assertNotNull(note.extras.get(Notification.EXTRA_PICTURE));
        device.tapNotification();
        assertStoreOpened("com.lorvelia.murderking");
        // Tapping both opens the store and finishes the game's activity.
        assertTrue(device.activity.isFinishing());
    }

    /** Without title, text or picture: the default words, no picture. */
    @Test
    public void pushWithoutContent() {
        device.push(null, null, null);
        Notification note = device.notifications().getAllNotifications().get(0);
        assertEquals("HOT HOT!", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(note.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("We're developing"));
        assertNull(note.extras.get(Notification.EXTRA_PICTURE));
    }

    /** game_id opens that game's listing and the game stays; new_update or a tapped notification opens this one's and finishes. */
    @Test
    public void launchExtras() {
        // launch restarts the app with this intent, so each extra is read as it would be at start;
        // a game_id names another app, and the game keeps running after opening its listing.
        launch(new Intent().putExtra("game_id", "com.example.other"));
        assertStoreOpened("com.example.other");
        assertFalse(device.activity.isFinishing());
        launch(new Intent().putExtra("new_update", "1"));
        assertStoreOpened("com.lorvelia.murderking");
        assertTrue(device.activity.isFinishing());
        // A boolean extra under this key is treated like new_update: this app's own listing opens
        // and the activity finishes.
        launch(new Intent().putExtra("Update Notification", true));
        assertStoreOpened("com.lorvelia.murderking");
        assertTrue(device.activity.isFinishing());
    }

    private void assertStoreOpened(String appId) {
        Intent opened = Shadows.shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected URL is the store details address with the id appended as its query value.
        assertEquals("https://play.google.com/store/apps/details?id=" + appId, opened.getDataString());
    }
}
