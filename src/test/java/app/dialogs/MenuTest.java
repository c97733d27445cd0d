/*
 * Checks the main menu on a later launch. It covers the best level shown and what Play hands back,
 * each button's dialog and how it closes, the privacy link, and quitting.
 */
package app.dialogs;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import app.dialog.GenericDialog;
import app.dialog.MarketDialog;
import app.dialog.RankDialog;
import app.dialog.SettingsDialog;

public class MenuTest extends DialogTest {

    @Test
    public void menuShowsBestLevelAndPlayHandsTheGameBack() {
        prefs().putInteger("max_score_normal", 7).flush();
        menu();
        assertTrue(menuShown());
        // Phase 1 is the menu; after Play and a hold the phase becomes 3.
        assertEquals(1, session().phase);
        assertEquals("Best Lv.7", text("tv_best_level"));

        device.click("btn_play_new");
        assertFalse(menuShown());
        // Play counted this game, which takes play_times to 2.
        assertEquals(2, prefs().getInteger("play_times", 0));
        // Play gives input back to the game screen.
        assertSame(app.dallefen.GameApp.instance.screen, Gdx.input.getInputProcessor());
        device.hold(640, 360, 2);
        assertEquals(3, session().phase);
    }

    @Test
    public void menuButtonsOpenTheirDialogsAndBackLeavesItOpen() {
        menu();
        // Back on the menu does not dismiss it.
        device.back();
        assertTrue(menuShown());
        device.click("btn_setting");
        assertTrue(top() instanceof SettingsDialog);
        device.back();
        device.click("btn_leaderboard");
        assertTrue(top() instanceof RankDialog);
        device.click("img_close");
        device.click("btn_shop");
        assertTrue(top() instanceof MarketDialog);
        device.back();
        // No hot game announced by remote config: the page is "under development".
        device.click("btn_hot_game_page");
        assertTrue(top() instanceof GenericDialog);
        device.click("btn_generic_close");
        assertTrue(menuShown());
    }

    @Test
    public void policyLinkOpensThePageAndQuitEndsTheGame() {
        menu();
        device.click("tv_policy");
        assertEquals("https://app.example/privacy-policy",
                Shadows.shadowOf(device.activity).getNextStartedActivity().getDataString());
        // Opening the link leaves the menu showing.
        assertTrue(menuShown());
        device.click("imvQuitGame");
        assertFalse(menuShown());
        assertTrue(device.activity.isFinishing());
        // The device stand-in has no GL thread to answer libGDX's destroy of a finishing app.
        ReflectionHelpers.setField(android.app.Activity.class, device.activity, "mFinished", false);
    }
}
