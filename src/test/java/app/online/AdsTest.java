/*
 * Checks when the game shows interstitials and the rewarded video. It sets the saved play count
 * and ad flags, steers the random draw with a chosen seed, and reads the device's reports through
 * saw and forget. die and adAfterGame both forget first, so each check sees only what its own game
 * over produced.
 */
package app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;

import org.junit.Test;


/** Job: interstitials after games, the rewarded video to continue and in the shop, none with no-ads. */
public class AdsTest extends ServicesTest {
    @Test
    public void interstitialAfterAGameThenTheGameGoesOn() {
        // With three plays saved and alternating on, this game over is due an interstitial; the
        // rank board must still follow it.
        prefs().putInteger("play_times", 3).putBoolean("alternating_ads", true).flush();
        runOutOfTime();
        assertTrue(playUntilSeen(600, "interstitial ad shown"));
        assertTrue(playUntilSeen(300, "dialog RankDialog"));
    }

    /** Alternating: every other game. Otherwise by chance, 4 in 6. Never in the first play or with no-ads. */
    @Test
    public void interstitialRules() {
        prefs().putInteger("play_times", 2).putBoolean("alternating_ads", true).flush();
        // The saved play count is the same for all three calls, so the alternation comes from
        // state the running app keeps between them.
        assertTrue(adAfterGame(1));
        assertFalse(adAfterGame(1));
        assertTrue(adAfterGame(1));
        prefs().putBoolean("alternating_ads", false).flush();
        // With alternating off, the seed makes the game's next 0 to 5 draw fall below 4 or not,
        // and that decides the ad.
        assertTrue(adAfterGame(seedDrawing(true)));
        assertFalse(adAfterGame(seedDrawing(false)));
        prefs().putInteger("play_times", 1).flush();
        // One saved play blocks the ad even with a winning draw.
        assertFalse(adAfterGame(seedDrawing(true)));
        prefs().putInteger("play_times", 2).putBoolean("unlocked_no_ads", true).flush();
        assertFalse(adAfterGame(seedDrawing(true)));
    }

    /** A later launch, with the video kept from before: a player who dies is offered it to continue. */
    @Test
    public void rewardedVideoToContinue() {
        relaunch();
        device.click("btn_play_new");
        die();
        device.click("btn_play_video_to_continue");
        assertTrue(saw("rewarded ad shown"));
        assertNotNull(event("play_video_in_game"));
        // One frame lets the reward land before checking that the player was not taken away.
        device.frames(1);
        assertFalse(session().world.player.isLeaving);
    }

    /** Closing the video offer shows an interstitial, unless remote config says not to or no-ads is owned. */
    @Test
    public void closingTheVideoOffer() {
        die();
        device.click("img_close");
        assertTrue(saw("interstitial ad shown"));
        prefs().putBoolean("hide_ints_ads_after_close_video", true).flush();
        die();
        device.click("img_close");
        assertFalse(saw("interstitial ad shown"));
        prefs().putBoolean("hide_ints_ads_after_close_video", false).putBoolean("unlocked_no_ads", true).flush();
        die();
        device.click("img_close");
        assertFalse(saw("interstitial ad shown"));
        assertFalse(session().world.player.isLeaving);
    }

    /** The player dies; four seconds later the game offers a video to continue. */
    private void die() {
        device.frames(1);
        session().world.player.lieDown();
        // 300 frames is five seconds at 60 frames a second, which leaves room for the four-second
        // delay.
        assertTrue(playUntilSeen(300, "dialog PlayVideoDialog"));
        forget();
    }

    private boolean adAfterGame(long seed) {
        forget();
        // The game's shared generator is reseeded so that its next draw matches the fresh
        // generator in seedDrawing.
        MathUtils.random.setSeed(seed);
        session().showPostGameOffer();
        device.frames(1);
        return saw("interstitial ad shown");
    }

    /** A seed whose first draw of 0 to 5 is below 4, or not. */
    private static long seedDrawing(boolean below4) {
        long seed = 1;
        while (new RandomXS128(seed).nextInt(6) <= 3 != below4) seed++;
        return seed;
    }
}
