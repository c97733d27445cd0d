/*
 * Checks the rank board shown after a lost game: its simulated total of players, the player's
 * score, rank and players beaten, and the path back to a new game. number reads an integer from a
 * text view of the activity's rank dialog. With the remote config value show_user_rank set to
 * false, no board is created and the game-over menu comes up instead.
 */
package app.services;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvelia.murderking.R;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;

import app.dialog.GameOverFragment;
import app.dialog.RankDialog;
import app.dallefen.GameApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RankBoardTest extends ServicesTest {
    private int number(int id) {
        return Integer.parseInt(((TextView) device.activity.rankDialog.findViewById(id)).getText().toString());
    }

    @Test
    public void afterAGameTheRankBoardShowsTheSimulatedRank() {
        assertTrue(loseRoundOne(() -> device.topDialog() instanceof RankDialog));
        // The simulated players answer a second later, on the board's own timer.
        View ranks = device.activity.rankDialog.findViewById(R.id.clRankHolder);
        assertTrue(waitUntil(5, () -> ranks.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, device.activity.rankDialog.findViewById(R.id.icLoading).getVisibility());
        int total = number(R.id.tvTotalPlayer);
        assertEquals(prefs().getInteger("last_total_players_in_game", 0), total);
        // The total is expected between 800 and 12000 and is stored in preferences as
        // last_total_players_in_game.
        assertTrue(total >= 800 && total <= 12000);
        // Losing in round 1 gives a score of 1.
        assertEquals(1, number(R.id.tvScore));
        // Everyone above the player ranks higher; everyone else but one counts as beaten.
        assertEquals(total, number(R.id.tvRank) - 1 + number(R.id.tvBeatPlayer) + 1);
    }

    @Test
    public void withTheRankOffTheGameGoesBackToTheMenu() {
        FirebaseRemoteConfig.setServerValueForTest("show_user_rank", "false");
        // Relaunches after setting the override, so the game starts with it; ServicesTest resets
        // the override after each test.
        relaunch();
        FragmentManager fragments = device.activity.getSupportFragmentManager();
        device.click("btn_play_new");
        // Starting a new game removes the menu fragment, so finding it again later proves the
        // game-over menu came back.
        assertNull(fragments.findFragmentByTag("menu"));
        assertTrue(loseRoundOne(() -> fragments.findFragmentByTag("menu") instanceof GameOverFragment));
        // After the game-over the test expects phase 4 and no rank dialog ever made.
        assertEquals(4, session().phase);
        assertNull(device.activity.rankDialog);
    }

    @Test
    public void closingTheBoardAtAGamesEndOpensTheMenuWherePlayStartsANewGame() {
        assertTrue(loseRoundOne(() -> device.topDialog() instanceof RankDialog));
        device.click("img_close");
        FragmentManager fragments = device.activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("menu") instanceof GameOverFragment);
        device.click("btn_play_new");
        assertNull(fragments.findFragmentByTag("menu"));
        // The tap that starts the round; after it the battle screen is the game's main screen and
        // the phase is 3.
        device.hold(640, 360, 1);
        assertSame(GameApp.instance.screen, GameApp.instance.currentScreen);
        assertEquals(3, session().phase);
    }
}
