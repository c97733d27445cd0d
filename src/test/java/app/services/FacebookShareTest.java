/*
 * Drives the Facebook share prompt that appears after a lost game through the test device, then
 * checks what each answer leaves in preferences, analytics events and the screen. sharePrompt
 * brings the prompt up and flushes the events so far, so each test reads only the events its own
 * clicks and results produce. Outcomes are read from the preference flags logged_in_facebook,
 * facebook_game_shared and unlocked_gold_knife. gameGoesOn confirms the battle screen is current
 * again once the prompt is gone.
 */
package app.services;

import android.app.Activity;

import org.junit.Test;

import java.util.List;

import app.dallefen.GameApp;
import app.dialog.FacebookShareDialog;
import app.game.BattleScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FacebookShareTest extends ServicesTest {
    /** The eighth play ends with the player caught: the share prompt waits over the game. */
    private void sharePrompt() {
        prefs().putInteger("play_times", 8).flush();
        assertTrue(loseRoundOne(() -> device.topDialog() instanceof FacebookShareDialog));
        // Drains the events of the lost game, so later report calls return only what the answer to
        // the prompt produced.
        device.report();
    }

    private boolean gameGoesOn() {
        return GameApp.instance.currentScreen instanceof BattleScreen;
    }

    @Test
    public void sharingFromThePromptLogsInSharesAndGrantsTheGoldKnifeOnce() {
        sharePrompt();
        device.click("btn_yes");
        List<String> events = device.report();
        assertTrue(prefs().getBoolean("logged_in_facebook", false));
        assertTrue(prefs().getBoolean("facebook_game_shared", false));
        assertTrue(prefs().getBoolean("unlocked_gold_knife", false));
        assertEquals(1, count(events, "dialog WeaponUnlockedDialog"));
        assertEquals(1, count(events, "FirebaseAnalytics: event share_facebook_success Bundle[{country_code=US}]"));
        assertTrue(gameGoesOn());

        // A second share straight from the activity, once the knife is owned: the success event is
        // logged again, but the reward dialog must not show a second time.
        device.activity.shareOnFacebook();
        device.frames(1);
        events = device.report();
        assertEquals(1, count(events, "FirebaseAnalytics: event share_facebook_success Bundle[{country_code=US}]"));
        assertEquals(0, count(events, "dialog WeaponUnlockedDialog"));
    }

    @Test
    public void aCancelledShareContinuesTheGameWithoutReward() {
        sharePrompt();
        // The cancelled result for request code 64207 is expected to count as a failed share, with
        // no reward given.
        device.activity.onActivityResult(64207, Activity.RESULT_CANCELED, null);
        device.frames(1);
        assertTrue(device.report().contains("FirebaseAnalytics: event share_facebook_failed Bundle[{}]"));
        assertFalse(prefs().getBoolean("unlocked_gold_knife", false));
        assertTrue(gameGoesOn());
    }

    @Test
    public void aCancelledLoginContinuesTheGame() {
        sharePrompt();
        // The cancelled result for request code 64206 is expected to leave the player logged out.
        device.activity.onActivityResult(64206, Activity.RESULT_CANCELED, null);
        device.frames(1);
        assertFalse(prefs().getBoolean("logged_in_facebook", false));
        assertTrue(gameGoesOn());
    }

    @Test
    public void closingThePromptRefusesAndContinues() {
        sharePrompt();
        device.click("img_close");
        assertTrue(device.report().contains("FirebaseAnalytics: event refuse_open_facebook Bundle[{}]"));
        // The first refusal brings the counter from 0 to 1.
        assertEquals(1, prefs().getInteger("facebook_cancel_count", 0));
        assertFalse(device.topDialog() instanceof FacebookShareDialog);
        assertTrue(gameGoesOn());
    }

    @Test
    public void loggedInButAlreadySharedOnlyContinues() {
        prefs().putBoolean("logged_in_facebook", true).putBoolean("facebook_game_shared", true).flush();
        // Calls the prompt directly instead of losing a game; with both flags already set, the
        // prompt is still shown.
        GameApp.instance.profile.showSharePrompt();
        device.frames(1);
        assertTrue(device.topDialog() instanceof FacebookShareDialog);
        device.report();
        device.click("btn_yes");
        List<String> events = device.report();
        assertEquals(0, count(events, "FirebaseAnalytics: event share_facebook_success Bundle[{country_code=US}]"));
        // Yes now only opens Facebook: no share runs, so no success event is logged.
        assertTrue(events.contains("FirebaseAnalytics: event open_facebook Bundle[{}]"));
    }
}
