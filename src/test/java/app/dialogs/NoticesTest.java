/*
 * Checks the hot-game promotion driven by remote config, and the four unlock notices that can
 * arrive while the dragon-knife offer holds a finished round.
 */
package app.dialogs;

import static org.junit.Assert.*;


import tasks.LegendOrWeddingTask;
import tasks.NoAdsOrPoisonerTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Shadows;

import app.dallefen.CrashReporter;
import app.dallefen.ShowDialogTask;
import app.dialog.BuyDragonKnifeDialog;
import app.dialog.ComboUnlockedDialog;
import app.dialog.HotGameDialog;
import app.dialog.LegendUnlockedDialog;
import app.dialog.NoAdsUnlockedDialog;
import app.dialog.WeaponUnlockedDialog;
import app.runnables.ShowErrorTask;

public class NoticesTest extends DialogTest {

    @Test
    public void hotGamePromotionShowsOnceAndOpensTheGame() {
        String[][] config = {{"new_game_launch_check", "true"}, {"new_game_launch_id", "com.example.hotgame"},
                {"new_game_launch_url", "android.resource://com.lorvelia.murderking/drawable/prison_king"},
                {"new_game_launch_title", "A hot game"}};
        // Set as server values before the menu opens, so that this launch reads them.
        for (String[] entry : config) FirebaseRemoteConfig.setServerValueForTest(entry[0], entry[1]);
        try {
            menu();
            assertTrue(top() instanceof HotGameDialog);
            assertEquals("A hot game", text("tvTitle"));
            // The promotion is marked as shown when it opens.
            assertTrue(prefs().getBoolean("shown_hot_game_promotion", false));
            device.click("imvClose");
            assertTrue(menuShown());
            assertFalse(top() instanceof HotGameDialog);

            // The menu button reopens it on demand, even after it has been shown.
            device.click("btn_hot_game_page");
            assertTrue(top() instanceof HotGameDialog);
            device.click("btn_open_page");
            assertEquals("https://play.google.com/store/apps/details?id=com.example.hotgame",
                    Shadows.shadowOf(device.activity).getNextStartedActivity().getDataString());
            assertFalse(top() instanceof HotGameDialog);

            // The saved mark stops a later launch from opening it by itself.
            menu();
            assertFalse(top() instanceof HotGameDialog);
        } finally {
            // Cleared afterwards, so other tests see no promotion.
            for (String[] entry : config) FirebaseRemoteConfig.setServerValueForTest(entry[0], null);
        }
    }

    @Test
    public void unlockNoticesShowAndCloseResumingAWaitingRound() {
        CrashReporter reporter = CrashReporter.getInstance();
        // Each runnable is paired by index with the dialog class it must show.
        Runnable[] notices = {new ShowErrorTask(reporter, 4, 1), new NoAdsOrPoisonerTask(1, reporter), new LegendOrWeddingTask(2, reporter),
                new ShowDialogTask(reporter)};
        Class<?>[] kinds = {WeaponUnlockedDialog.class, NoAdsUnlockedDialog.class, LegendUnlockedDialog.class,
                ComboUnlockedDialog.class};
        menu();
        for (int i = 0; i < notices.length; i++) {
            // The dragon-knife offer after a round: the round waits for it.
            playAt(10);
            die();
            assertTrue(top() instanceof BuyDragonKnifeDialog);
            assertFalse(menuShown());
            // A purchase ends while the offer is up: its notice shows.
            device.activity.runOnUiThread(notices[i]);
            // One frame lets the notice raised by the runnable reach the top.
            device.frames(1);
            assertTrue(kinds[i].isInstance(top()));
            device.click("img_close");
            // Two frames let the close return to the menu.
            device.frames(2);
            assertTrue(menuShown());
            // The round resumed: the player is not leaving, and no offer is pending.
            assertFalse(session().world.player.isLeaving);
            assertFalse(device.activity.offerPending);
            device.click("img_close");
        }
    }
}
