/*
 * Plays round 1 of the game hosted in GameActivity through the test device and checks the launch,
 * a kill of the king, a catch during a charge, a catch when the countdown runs out, and a charge
 * that is not caught. Helpers read the player, the king and the player's eye attachment from the
 * session's world. startRound fixes the king's next sign, so each test decides for itself when the
 * king screams.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

import app.GameTest;
import app.dallefen.GameApp;
import app.game.BattleScreen;
import game.scene.King;
import game.scene.PlayerActor;

/** The start: GameActivity hosts the game, round 1 plays, and a caught player ends the game. */
public class RoundOneTest extends GameTest {

    private PlayerActor player() {
        return session().world.player;
    }

    private String eye() {
        // Reads the name of the attachment in the skeleton's eye slot, which lets a test follow
        // the caught player's face from frame to frame.
        return player().actor.skeleton.findSlot("eye").getAttachment().getName();
    }

    private King king() {
        return session().world.king;
    }

    /**
     * A tap starts round 1 and the player walks up behind the old king. The king's next sign is
     * put out of reach: when he looks back is chance, so the tests say when.
     */
    private void startRound() {
        king().nextSpawnX = Float.MAX_VALUE;
        // frames returns the device, so the hold chains on; the tap comes after 60 frames, and the
        // player then walks for 100.
        device.frames(60).hold(640, 360, 1);
        device.frames(100);
    }

    @Test
    public void launchShowsTheGameFullScreenAndPlaysFrames() {
        // Checks the fullscreen bit in the window flags.
        assertTrue((device.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(GameApp.instance.assets);
        assertSame(GameApp.instance.screen, GameApp.instance.currentScreen);
        assertEquals(2, session().phase);
        long frame = Gdx.graphics.getFrameId();
        float x = player().position.x;
        device.frames(30);
        // Each counted frame advances the frame id by exactly one.
        assertEquals(frame + 30, Gdx.graphics.getFrameId());
        // At launch the player already walks right without any input.
        assertTrue(player().position.x > x);
    }

    @Test
    public void roundOneKillTheKingAndTakeHisCrownAndRobe() {
        startRound();
        // A 200-frame hold charges up and kills the king, which total_king_killed counts once.
        device.hold(640, 360, 200);
        assertTrue(player().killed);
        assertEquals(1, prefs().getInteger("total_king_killed", 0));
        assertTrue(playUntil(900, () -> session().round == 2));
        assertFalse(player().caught);
        // In round 2 the player walks in as the new king.
        assertTrue(player().walkingAsKing && player().isSpawning);
        assertTrue(king().dressed);
        assertEquals(3, session().phase);
    }

    @Test
    public void caughtWhileChargingIsDraggedOffJailedAndEndsTheGame() {
        startRound();
        // Touch down and touch up are sent separately, so the player is still charging when the
        // king screams.
        device.gl.touch(MotionEvent.ACTION_DOWN, 640, 360);
        device.frames(30);
        assertTrue(player().charging);
        king().scream();
        device.frames(1);
        device.gl.touch(MotionEvent.ACTION_UP, 640, 360);
        assertTrue(player().caught);
        assertFalse(player().killed);
        // The test expects eye_02 right after the catch and eye_07 62 frames later.
        assertEquals("eye_02", eye());
        assertTrue(device.report().contains("sound sounds/catch.mp3"));
        device.frames(62);
        assertEquals("eye_07", eye());
        assertTrue(playUntil(200, () -> GameApp.instance.currentScreen == BattleScreen.instance));
        // The arrested player is fully left of x 0: adding arrestWidth to his position still gives
        // less than 0.
        assertTrue(player().isArrested && player().position.x + player().arrestWidth < 0);
        assertEquals(4, session().phase);
        // The game ends with phase 4 and catch kind 2 for this catch, and the rank dialog that
        // follows shows a score of 1.
        assertEquals(2, session().catchKind);
        assertTrue(playUntil(400, () -> device.events.contains("dialog RankDialog")));
        assertEquals(1, device.activity.playerCountController.score);
    }

    @Test
    public void countdownRunningOutCatchesThePlayer() {
        startRound();
        // Moving the start back 61 s puts the 60 s countdown past zero; two frames let the game
        // notice it and catch the player.
        session().startMillis -= 61_000;
        device.frames(2);
        assertTrue(session().secondsLeft <= 0);
        assertTrue(player().caught);
        assertTrue(playUntil(200, () -> player().isArrested));
    }

    @Test
    public void onlyAChargeHeldAsTheKingLooksBackIsCaught() {
        startRound();
        // The first hold ends before scream is called and the second starts 10 frames after, so no
        // charge is held at the call and no catch follows.
        device.hold(640, 360, 30);
        king().scream();
        device.frames(10).hold(640, 360, 30);
        // The charge drops back to 0 once the touch is released.
        assertEquals(0f, session().charge, 0f);
        device.frames(60);
        assertFalse(king().screaming || player().caught);
        assertTrue(device.report().contains("sound sounds/huytsao.mp3"));
        assertTrue(session().world.walkers.isEmpty());
    }
}
