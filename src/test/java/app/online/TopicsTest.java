/*
 * Reads the fake messaging topic set and the logged analytics after relaunches and after leaving
 * the app. The saved knife flags, play count and round are set beforehand.
 */
package app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

/** Job: push topics by language and knife progress at start; the quit analytics on stop. */
public class TopicsTest extends ServicesTest {
    @Test
    public void topicsAtStart() {
        assertTrue(topics().containsAll(Arrays.asList("en_users", "gold_knife_users", "all_users", "new_game", "1.6.9")));
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMAN);
            // The topic set is only emptied before each test, so it is cleared here; otherwise
            // en_users from the first launch would still be in it.
            topics().clear();
            relaunch();
            assertTrue(topics().contains("de_users"));
            assertFalse(topics().contains("en_users"));
        } finally {
            // The default locale is shared by the whole JVM; restoring it keeps later tests in
            // English.
            Locale.setDefault(before);
        }
    }

    /** The gold knife moves the player on to the dragon knife topic, the dragon knife to achievements. */
    @Test
    public void knifeProgressTopics() {
        prefs().putBoolean("unlocked_gold_knife", true).flush();
        relaunch();
        assertTrue(topics().contains("dragon_knife_users"));
        assertFalse(topics().contains("gold_knife_users"));
        prefs().putBoolean("unlocked_dragon_knife", true).flush();
        relaunch();
        assertTrue(topics().contains("all_achievement_users"));
        // Both earlier knife topics are gone, so the topics move on rather than pile up.
        assertFalse(topics().contains("dragon_knife_users"));
        assertFalse(topics().contains("gold_knife_users"));
    }

    /** Leaving the game logs the quit event of the round reached. */
    @Test
    public void quitAnalyticsOnStop() {
        prefs().putInteger("play_times", 7).flush();
        device.leave();
        assertEquals(7, event("quit_game_in_lv1").getInt("life_time_played"));
        device.comeBack();
        // The round is set directly on the session between leaves; each leave logs the event for
        // the round reached at that moment.
        session().round = 2;
        device.leave();
        assertEquals(7, event("quit_game_right_after_reach_lv2").getInt("life_time_played"));
        device.comeBack();
        session().round = 5;
        device.leave();
        // At round 5 the plain quit event is logged, and it carries the level instead of the play
        // count.
        assertEquals(5, event("quit_game").getInt("current_level"));
    }

    private static Set<String> topics() {
        return FirebaseMessaging.getInstance().topics;
    }
}
