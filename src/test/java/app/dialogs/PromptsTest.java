/*
 * Checks the prompts that a round's end can bring, chosen by play count: rating at 5, the video
 * continue at 2 and sharing at 8. Each prompt closes back to the menu with the round resumed.
 * Rating also grants the legendary knife once, and refusals are counted in preferences and logged
 * as analytics events.
 */
package app.dialogs;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.Shadows;

import app.dallefen.GameApp;
import app.dialog.PlayVideoDialog;
import app.dialog.RateGameDialog;
import app.dialog.FacebookShareDialog;
import app.dialog.WeaponUnlockedDialog;

public class PromptsTest extends DialogTest {

    @Test
    public void rateNowOpensTheListingAndGrantsTheLegendaryKnifeOnce() {
        menu();
        playAt(5);
        die();
        assertTrue(top() instanceof RateGameDialog);
        // Rate now opens the store listing and saves the rated mark.
        device.click("btnOK");
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvelia.murderking",
                Shadows.shadowOf(device.activity).getNextStartedActivity().getDataString());
        assertTrue(prefs().getBoolean("is_rated_game", false));

        // Back from the store: the knife is granted and the round goes on to the menu, over the
        // notice; the notice closes after Play without touching the new round.
        device.report();
        // Going to the store and coming back takes the activity through its lifecycle.
        device.controller.pause().stop().restart().start().resume();
        device.frames(2);
        assertTrue(device.report().contains("dialog WeaponUnlockedDialog"));
        assertTrue(prefs().getBoolean("unlocked_legendary_knife", false));
        assertTrue(menuShown());
        assertFalse(session().world.player.isLeaving);
        device.click("btn_play_new");
        // The notice stays on top after Play until it is closed.
        assertTrue(top() instanceof WeaponUnlockedDialog);
        device.click("img_close");
        device.frames(2);
        // Closing it leaves no dialog, and the game screen is current.
        assertNull(top());
        assertSame(GameApp.instance.screen, GameApp.instance.currentScreen);

        // A second return from the background must not show the notice again.
        device.controller.pause().stop().restart().start().resume();
        device.frames(2);
        assertFalse(top() instanceof WeaponUnlockedDialog);
    }

    @Test
    public void rateLaterCountsTheRefusalAndResumesAndThePromptWaitsForItsCount() {
        menu();
        playAt(5);
        die();
        // Reading the report first leaves the next read with only what the close logs.
        device.report();
        device.click("imgClose");
        device.frames(1);
        assertEquals(1, prefs().getInteger("rate_game_cancel_count", 0));
        assertTrue(device.report().contains("FirebaseAnalytics: event refuse_open_play_store Bundle[{}]"));
        assertTrue(menuShown());
        assertFalse(session().world.player.isLeaving);

        device.click("btn_play_new");
        device.hold(640, 360, 2);
        // Play took the count to 6, which is not the prompt's count, so no rate prompt appears.
        die();
        assertFalse(top() instanceof RateGameDialog);
    }

    @Test
    public void videoButtonShowsTheRewardedAdAndTheRoundGoesOn() {
        menu();
        playAt(2);
        // Nothing in the game sets started, which the continue offer needs.
        GameApp.instance.started = true;
        die();
        assertTrue(top() instanceof PlayVideoDialog);
        device.report();
        device.click("btn_play_video_to_continue");
        device.frames(1);
        // The report's text is the failure message, showing what was logged.
        java.util.List<String> shown = device.report();
        assertTrue(shown.toString(), shown.contains("Ads: rewarded ad shown: ca-app-pub-0000000000000000/0000000000"));
        assertTrue(shown.contains("FirebaseAnalytics: event play_video_in_game Bundle[{}]"));
        assertTrue(menuShown());
        assertFalse(session().world.player.isLeaving);
    }

    @Test
    public void closingTheVideoOfferShowsAnInterstitialUnlessRemoteConfigHidesIt() {
        menu();
        playAt(2);
        GameApp.instance.started = true;
        die();
        device.report();
        device.click("img_close");
        device.frames(1);
        assertTrue(device.report().contains("Ads: interstitial ad shown: ca-app-pub-0000000000000000/0000000000"));
        assertTrue(menuShown());

        // With this flag saved, closing the offer shows no interstitial.
        prefs().putBoolean("hide_ints_ads_after_close_video", true).flush();
        // Played from the menu without relaunching: the count is set back so Play makes it 2 again
        // and the offer returns.
        playAt(2);
        die();
        assertTrue(top() instanceof PlayVideoDialog);
        device.click("img_close");
        device.frames(1);
        assertFalse(device.report().toString().contains("interstitial ad shown"));
        assertTrue(menuShown());
        assertFalse(session().world.player.isLeaving);
    }

    @Test
    public void sharePromptAtItsCountCountsARefusalAndResumes() {
        menu();
        playAt(8);
        die();
        assertTrue(top() instanceof FacebookShareDialog);
        device.report();
        device.click("img_close");
        device.frames(1);
        // Closing the prompt counts one refusal.
        assertEquals(1, prefs().getInteger("facebook_cancel_count", 0));
        assertTrue(device.report().contains("FirebaseAnalytics: event refuse_open_facebook Bundle[{}]"));
        assertTrue(menuShown());
        assertFalse(session().world.player.isLeaving);
    }
}
