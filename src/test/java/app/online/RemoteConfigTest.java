/*
 * Serves remote config values through the test hook, then relaunches so the app fetches them. It
 * checks their effects on dialogs, saved preferences, the shop's side panel and the consent
 * answer. The base class resets every value set with serve after each test.
 */
package app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;

import app.binding.MainLayoutBinding;
import app.dallefen.BillingManager;

/** Job: remote config drives the hot game, the developer panel, the rank board, the ad flags and consent. */
public class RemoteConfigTest extends ServicesTest {
    private static final String PICTURE = "android.resource://com.lorvelia.murderking/drawable/prison_king";

    /** The menu promotes the hot game once, and saves the ad flags. */
    @Test
    public void menuPromotesTheHotGameOnceAndSavesTheAdFlags() {
        // All eight values are in place before the relaunch, because they are read at that fetch.
        serve("new_game_launch_check", "true");
        serve("new_game_launch_url", "com.example.other");
        serve("new_game_launch_id", PICTURE);
        serve("new_game_launch_title", "Other game");
        serve("alternating_ads", "true");
        serve("in_app_open_ads", "false");
        serve("hide_ints_ads_after_close_video", "true");
        serve("facebook_share", "false");
        relaunch();
        assertTrue(saw("dialog HotGameDialog"));
        // Each default passed to getBoolean is the opposite of the served value, so a pass proves
        // the flag was written.
        assertTrue(prefs().getBoolean("alternating_ads", false));
        assertFalse(prefs().getBoolean("in_app_open_ads", true));
        assertTrue(prefs().getBoolean("hide_ints_ads_after_close_video", false));
        assertFalse(prefs().getBoolean("facebook_share", true));
        // The served values stay in place, so the missing dialog on this second relaunch comes
        // from the app remembering that it already promoted the game.
        relaunch();
        assertFalse(saw("dialog HotGameDialog"));
    }

    @Test
    public void developerPanelInTheShop() {
        serve("show_developer_page", "true");
        serve("developer_page_desc", "Our other games");
        openShop();
        // The billing singleton holds the shop dialog, and the base class clears it before each
        // test.
        MainLayoutBinding shop = (MainLayoutBinding) BillingManager.getInstance().dialog.getBinding();
        assertEquals(View.VISIBLE, shop.sidePanelBinding.developerSection.getVisibility());
        assertEquals("Our other games", ((TextView) shop.sidePanelBinding.developerDescription).getText().toString());
    }

    /** After a game: the rank board, or with show_user_rank off, the menu at once. */
    @Test
    public void rankBoardAfterAGameUnlessSwitchedOff() {
        runOutOfTime();
        assertTrue(playUntilSeen(900, "dialog RankDialog"));
        serve("show_user_rank", "false");
        relaunch();
        device.click("btn_play_new");
        forget();
        runOutOfTime();
        // saw matches substrings, and "dialog RankDialog" does not contain "dialog Dialog", so
        // this waits for the plain dialog only.
        assertTrue(playUntilSeen(900, "dialog Dialog"));
        assertFalse(saw("dialog RankDialog"));
    }

    /** enable_gdpr asks for consent while it is required and not yet given; the answer is saved. */
    @Test
    public void consentPrompt() {
        // The test setup leaves consent saved as accepted; removing it means any later true would
        // be a fresh answer.
        assertTrue(prefs().getBoolean("gdpr_accepted", false));
        com.badlogic.gdx.Preferences prefs = prefs();
        prefs.remove("gdpr_accepted");
        prefs.flush();
        serve("enable_gdpr", "false");
        relaunch();
        assertFalse(prefs().getBoolean("gdpr_accepted", false));
        serve("enable_gdpr", "true");
        // With consent not required there is no prompt even with enable_gdpr on, so nothing is
        // saved.
        UserMessagingPlatform.getConsentInformation(null).setConsentStatusForTest(ConsentInformation.ConsentStatus.NOT_REQUIRED);
        relaunch();
        assertFalse(prefs().getBoolean("gdpr_accepted", false));
    }
}
