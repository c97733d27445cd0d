/*
 * Checks Google Play Games sign-in and what depends on it: the achievements and leaderboards
 * clients, the best level sent to the leaderboard, and the rewards given per level. The picker's
 * leaderboard and achievements buttons either start the sign-in screen or, once the player is
 * signed in, open the matching Play Games screen. answer plays the sign-in screen's reply back
 * into the activity. The clients on the activity's sign-in manager are null while signed out, so
 * the tests use their presence as the sign-in state.
 */
package app.services;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.dallefen.GamesSignInManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlayGamesTest extends ServicesTest {
    private GamesSignInManager games() {
        return device.activity.signInManager;
    }

    @Test
    public void silentSignInFailsUntilTheSignInScreenReturnsAPlayer() {
        assertNull(games().achievementsClient);
        // While signed out, the leaderboard button starts the sign-in intent instead of the board.
        ShadowActivity.IntentForResult signIn = pick("img_leader_board");
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        answer(signIn, "Ann");
        assertNotNull(games().achievementsClient);
        assertNotNull(games().leaderboardsClient);
        assertEquals("signed in with Ann", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertTrue(device.report().contains("FirebaseAnalytics: event sign_in_success Bundle[{}]"));

        // After a relaunch the clients come back without the sign-in screen, and the test expects
        // no new entry under the log tag.
        relaunch();
        assertNotNull(games().achievementsClient);
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
    }

    @Test
    public void aFailedSignInClearsTheClients() {
        // Both buttons start a sign-in before either is answered; the later answer, with no
        // account, wins and clears the clients that the first answer set.
        ShadowActivity.IntentForResult first = pick("img_leader_board");
        ShadowActivity.IntentForResult second = pick("img_achievements");
        answer(first, "Ann");
        device.report();
        answer(second, null);
        assertNull(games().achievementsClient);
        assertNull(games().leaderboardsClient);
        assertTrue(device.report().contains("FirebaseAnalytics: event sign_in_failed Bundle[{}]"));
    }

    @Test
    public void bestLevelIsSubmittedAndEachRewardIsGrantedOnce() {
        // Round 10 is reached while signed out, and the test expects no gold knife yet.
        session().round = 10;
        session().saveRound();
        assertFalse(prefs().getBoolean("unlocked_gold_knife", false));

        signIn("Bea");
        device.report();
        // Round 10 comes twice to check that a repeated level grants nothing more; 15, 20 and 30
        // go on upward. Across the five saves the test expects two weapon dialogs, one legend
        // dialog and one generic dialog in total.
        for (int round : new int[] {10, 10, 15, 20, 30}) {
            session().round = round;
            session().saveRound();
            device.frames(1);
        }
        List<String> shown = device.report();
        assertEquals(2, count(shown, "dialog WeaponUnlockedDialog"));
        assertEquals(1, count(shown, "dialog LegendUnlockedDialog"));
        assertEquals(1, count(shown, "dialog GenericDialog"));
        for (String unlocked : new String[] {"gold_knife", "dragon_knife", "legendary_mode", "all_achievements"}) {
            assertTrue(unlocked, prefs().getBoolean("unlocked_" + unlocked, false));
        }
        // The leaderboard intent carries the best level saved, 30, as its score.
        assertEquals(30L, pick("img_leader_board").intent.getLongExtra("score", 0));
        assertEquals("[CgkIvf74498MEAIQAw, CgkIvf74498MEAIQBA, CgkIvf74498MEAIQCA, CgkIvf74498MEAIQCg]",
                String.valueOf(pick("img_achievements").intent.getStringArrayListExtra("unlocked")));
    }

    @Test
    public void screensOpenThroughTheirIntentsWhenSignedInElseSignInStarts() {
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", pick("img_achievements").intent.getAction());
        signIn("Cid");
        device.report();
        ShadowActivity.IntentForResult board = pick("img_leader_board");
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", board.intent.getAction());
        assertEquals(9004, board.requestCode);
        assertEquals("leaderboard_be_the_king", board.intent.getStringExtra("leaderboard_id"));
        ShadowActivity.IntentForResult achievements = pick("img_achievements");
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
        assertEquals(9003, achievements.requestCode);
        String events = device.report().toString();
        assertTrue(events.contains("event open_leader_board"));
        assertTrue(events.contains("event open_achievements"));
    }
}
