/*
 * Plays the game's later rounds through the simulated device. becomeKing plays round 1 until the
 * old king is killed, toRound jumps straight to a later round, and each check waits on frames with
 * playUntil. inWindow, suspect and handUp read each round's suspect from the world by round
 * number, with rounds 2 to 7 mapping to guard, tiger, bird, poisoner, bomber and lover. Touches at
 * 640, 360 serve both as the look-back and as the knife press.
 */
package app.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.GameTest;
import app.assets.GameWorld;
import app.dallefen.GameApp;
import app.dallefen.ConfigProvider;
import app.game.BattleScreen;
import game.scene.Actor;
import game.scene.AnimatedEntity;
import game.scene.King;
import game.scene.KingActor;
import game.scene.PlayerActor;
import util.Tuning;

/** Rounds 2 and on: the king catches or misses each suspect; jail, next level, game over. */
public class RoundsTest extends GameTest {
    /** Catch kinds (catchKind) by round, for rounds 2 to 7. */
    static final int[] CAUGHT = {0, 0, 3, 4, 6, 5, 7, 8};

    GameWorld world() {
        return session().world;
    }

    /** Plays round 1 to the coronation; the knife's charge is filled at once while the old king looks away. */
    void becomeKing() {
        // Thirty frames let the launch settle; if the menu is showing (phase 1), a new game is
        // started first.
        device.frames(30);
        if (session().phase == 1) device.click("btn_play_new");
        device.hold(640, 360, 1);
        // Makes up to 20 stab attempts and stops as soon as the old king is killed.
        for (int i = 0; i < 20 && !world().player.killed; i++) {
            playUntil(900, this::kingLooksAway);
            device.gl.touch(MotionEvent.ACTION_DOWN, 640, 360);
            device.frames(2);
            // The charge is set straight to the full bar width two frames into the press, so the
            // release strikes fully charged without waiting for the bar to fill.
            session().charge = Tuning.barWidth;
            device.frames(1);
            device.gl.touch(MotionEvent.ACTION_UP, 640, 360);
            device.frames(1);
        }
        // The kill only counts once round 2 has begun and the player is spawning into it.
        assertTrue(playUntil(1500, () -> world().player.isSpawning && session().round == 2));
    }

    /** The player stands behind the old king, who makes no sign and will make none for a while. */
    boolean kingLooksAway() {
        PlayerActor player = world().player;
        King king = world().king;
        AnimationState.TrackEntry sign = king.actor == null ? null : king.actor.animState.getCurrent(1);
        // Requires the player within one unit of the right bound, the king more than 40 units
        // short of his next spawn point, and track 1 empty or finished, so no sign is playing.
        return player.interactable && player.position.x >= player.getRightBound().x - 1
                && king.nextSpawnX - king.distanceWalked > 40 && (sign == null || sign.isComplete());
    }

    /** Starts the given round at once, as the end of the round before would. */
    void toRound(int round) {
        world().guard = null;
        // The round is set one below the target and the step reset, so gameOver(false) advances
        // into the target round as the end of a round would; toRound(5), for example, sets round
        // 4.
        session().round = round - 1;
        session().step = 0;
        session().gameOver(false);
    }

    /** A suspect is between its shake_hand and end_shake_hand. */
    boolean inWindow() {
        GameWorld w = world();
        // && binds before ||, so this is true when any suspect that exists is in its window state.
        return w.guard != null && w.guard.shaking || w.tiger != null && w.tiger.isStunned
                || w.bird != null && w.bird.isAttacking || w.poisoner != null && w.poisoner.sleeping
                || w.bomber != null && w.bomber.alarmed || w.lover != null && w.lover.standing;
    }

    Object suspect(int round) {
        GameWorld w = world();
        // Entries 0 and 1 are null because round 1 has no suspect; round 8 or higher falls outside
        // the array, so callers pass 2 to 7.
        Object[] byRound = {null, null, w.guard, w.tiger, w.bird, w.poisoner, w.bomber, w.lover};
        return byRound[round];
    }

    void lookBack() {
        device.hold(640, 360, 1);
    }

    /** The hand_up the suspect's view plays, or null. */
    AnimationState.TrackEntry handUp(int round) {
        Object suspect = suspect(round);
        Actor<?> view = suspect == null ? null : ((AnimatedEntity<?>) suspect).actor;
        // A missing suspect or view gives an empty list, so null is returned; null tracks in the
        // list are skipped.
        for (AnimationState.TrackEntry track : view == null ? List.<AnimationState.TrackEntry>of() : view.animState.getTracks()) {
            if (track != null && track.getAnimation().getName().equals("hand_up")) return track;
        }
        return null;
    }

    /** Plays until the events show the line, at most the given frames; true if they did. */
    boolean shows(int frames, String line) {
        // device.report drains what it returns, so each frame's lines are appended here and a line
        // reported in an earlier frame can still match.
        StringBuilder seen = new StringBuilder();
        return playUntil(frames, () -> {
            device.report().forEach(event -> seen.append(event).append('\n'));
            return seen.toString().contains(line);
        });
    }

    @Test
    public void theKingCatchesEachSuspectInItsWindowAndTheJailLeadsToTheNextLevel() {
        List<String> reported = new ArrayList<>();
        ConfigProvider activity = GameApp.instance.config;
        // Wraps the game's provider to record each reported score and achievement id, while still
        // passing every call on.
        GameApp.instance.config = new ConfigProvider() {
            public void saveScore(int score) {
                reported.add("score " + score);
                activity.saveScore(score);
            }

            public void unlockAchievement(String id) {
                reported.add(id);
                activity.unlockAchievement(id);
            }

            public void onFirstPlay() {
                activity.onFirstPlay();
            }
        };
        becomeKing();
        // Looking back before the window: the guard only whistles and comes again.
        device.frames(60);
        lookBack();
        // The look-back happened but caught nobody.
        assertTrue(world().player.isLookingBack);
        assertFalse(session().targetCaught);
        for (int round = 2; round <= 8; round++) {
            // Round 8 has no entry in the suspect table, so only rounds 2 to 7 are checked for a
            // suspect.
            if (round < 8) assertNotNull("suspect of round " + round, suspect(round));
            assertTrue(playUntil(900, this::inWindow));
            lookBack();
            assertTrue(session().targetCaught);
            int combo = session().catchKind;
            // Round 8 lies beyond CAUGHT, so its catch kind is not checked.
            if (round < 8) assertEquals(CAUGHT[round], combo);
            device.report();
            // Soldiers take the suspect away; the jail shows its body thrown in by the kicker.
            assertTrue(playUntil(600, () -> GameApp.instance.currentScreen == BattleScreen.instance));
            BattleScreen jail = BattleScreen.instance;
            if (combo != 6) {
                // Catch kind 6 skips the kick check; kind 4 watches the tKickPos kicker and the
                // others sKickPos. The kicker must pass x = -400 × scale, with the sound played,
                // within 150 frames.
                Vector2 kicker = combo == 4 ? jail.tKickPos : jail.sKickPos;
                assertTrue(playUntil(150, () -> jail.soundPlayed && kicker.x > -400 * jail.scale));
            }
            int next = round + 1;
            assertTrue(playUntil(300, () -> session().round == next && GameApp.instance.currentScreen == GameApp.instance.screen));
            // Both saved scores equal the round just reached, for example 3 after the round-2
            // catch.
            assertEquals(next, prefs().getInteger("last_score", 0));
            assertEquals(next, prefs().getInteger("max_score_normal", 0));
            assertTrue(reported.contains("score " + next));
            // "Level N" shows and moves a second after the level starts, then goes.
            assertTrue(playUntil(90, () -> session().running));
            device.frames(30);
            // 30 frames at speed 1 is 0.5 s, so an elapsed time over 0.3 s shows that the label's
            // timer is running.
            assertTrue(GameApp.instance.screen.view.elapsedTime > 0.3f);
            assertTrue(playUntil(150, () -> !session().running));
        }
        // The whole run, through round 8, must have reported this achievement id.
        assertTrue(reported.contains("CgkIvf74498MEAIQAg"));
    }

    @Test
    public void aHandUpEndingAsTheKingLooksBackStrikesNobody() {
        for (int round = 2; round <= 7; round++) {
            // From the second pass on, BACK returns to the menu, and becomeKing then starts a new
            // game from there.
            if (round > 2) device.back();
            becomeKing();
            if (round > 2) toRound(round);
            int suspect = round;
            // The hand-up ends, after its window, within the next frame.
            assertTrue(playUntil(1500, () -> {
                AnimationState.TrackEntry hand = handUp(suspect);
                // Gives the time left in the animation in real seconds, the remaining track time
                // divided by the time scale; a missing hand-up counts as 0.
                float left = hand == null ? 0 : (hand.getAnimationEnd() - hand.getTrackTime()) / hand.getTimeScale();
                // At speed 1 the bound is 1/60, about 0.0167 s, and at speed 2 it doubles, so the
                // hand-up ends before the next frame is over.
                return left > 0 && left <= session().getSpeed() / 60f;
            }));
            lookBack();
            // Looking back at that moment must not stop the world.
            assertFalse("round " + round, world().isStopped());
        }
    }

    @Test
    public void aMissedSuspectKillsTheKingAndThePostGameRulesFollow() {
        // Killer ids (the lover sets none) and, at the play count set, the provider the game over calls.
        int[] killer = {0, 0, 2, 3, 5, 4, 6, 1};
        int[] plays = {0, 0, 5, 8, 10, 0, 20, 2};
        String[] shown = {"", "", "RateGameDialog", "FacebookShareDialog", "BuyDragonKnifeDialog", "", "BuyComboDialog",
                "PlayVideoDialog"};
        for (int round = 2; round <= 7; round++) {
            becomeKing();
            if (round > 2) toRound(round);
            // Setting wantsDrink makes round 5 end by poison rather than by a missed suspect.
            if (round == 5) world().poisoner.wantsDrink = true;
            // The play count chosen per round is what makes the game over open that round's
            // expected dialog.
            prefs().putInteger("play_times", plays[round]).flush();
            device.report();
            if (round == 5) {
                // The poison sends the game straight back to the menu.
                assertTrue(playUntil(1200, () -> session().multiplier == 4));
                assertTrue(playUntil(300, () -> session().phase == 1 && !world().player.isSpawning));
                continue;
            }
            assertTrue("killed in round " + round, playUntil(1200, () -> world().player.isLeaving));
            assertEquals(killer[round], session().multiplier);
            assertTrue("dialog in round " + round, shows(400, "dialog " + shown[round]));
            // The dialog is closed and the game resumed by hand, and the menu (phase 1) must
            // follow within 10 frames.
            device.topDialog().dismiss();
            GameApp.instance.screen.continueGame();
            assertTrue(playUntil(10, () -> session().phase == 1 && !world().player.isLeaving));
        }
    }

    @Test
    public void theSavedKnifeSetsTheChargeSpeedSoundAndWeapon() {
        String[] unlock = {null, "unlocked_legendary_knife", "unlocked_gold_knife", "unlocked_dragon_knife"};
        String[] weapon = {"stick", "legendary_knife", "gold_knife", "dragon_knife"};
        String[] sound = {"whoosh", "knife", "knife", "knife"};
        float lastCharge = 0;
        for (int i = 0; i < 4; i++) {
            // Unlocks accumulate, so the test expects the most recently unlocked knife to be the
            // one in use.
            if (unlock[i] != null) prefs().putBoolean(unlock[i], true).flush();
            // A new game from the menu takes up the knife.
            device.back();
            device.click("btn_play_new");
            device.hold(640, 360, 1);
            assertTrue(playUntil(900, this::kingLooksAway));
            device.report();
            device.gl.touch(MotionEvent.ACTION_DOWN, 640, 360);
            // The charge after four frames of pressing must rise with each knife; the stick only
            // needs more than 0.
            device.frames(4);
            float charge = session().charge;
            device.gl.touch(MotionEvent.ACTION_UP, 640, 360);
            device.frames(1);
            assertTrue(weapon[i] + " charges faster", charge > lastCharge);
            lastCharge = charge;
            assertTrue(device.report().contains("sound sounds/" + sound[i] + ".mp3"));
            // The weapon is read from the attachment on the slot named ban_tay_sau.
            assertEquals(weapon[i], ((KingActor) world().player.actor).skeleton.findSlot("ban_tay_sau").getAttachment().getName());
        }
    }

    @Test
    public void legendModeDoublesTheSpeedWhileItsSettingIsOn() {
        prefs().putBoolean("unlocked_legendary_mode", true).flush();
        // The setting starts off, so the first click turns legend mode on and the second turns it
        // off.
        boolean[] on = {true, false};
        for (boolean legend : on) {
            device.back();
            device.click("btn_setting");
            device.click("imvLegend");
            assertEquals(legend, prefs().getBoolean("is_legend_on", false));
            device.back();
            device.click("btn_play_new");
            device.hold(640, 360, 1);
            float x = world().player.position.x;
            device.frames(10);
            float walked = world().player.position.x - x;
            float speed = legend ? 2 : 1;
            assertEquals(speed, session().getSpeed(), 0);
            // The distance over 10 frames must be 10 × chaseSpeed × speed within one unit; a
            // chaseSpeed of 3, for instance, gives 30 at speed 1 and 60 at speed 2.
            assertEquals(10 * world().player.chaseSpeed * speed, walked, 1f);
        }
        // A new game with the setting off plays at normal speed, however fast the last one was.
        session().speedScale = 2;
        device.back();
        device.click("btn_play_new");
        assertEquals(1, session().getSpeed(), 0);
    }

    @Test
    public void backPausesTheRoundForTheMenuWhosePlayStartsANewGame() {
        becomeKing();
        toRound(3);
        assertTrue(playUntil(900, this::inWindow));
        lookBack();
        assertTrue(playUntil(600, () -> GameApp.instance.currentScreen == BattleScreen.instance));
        // In the jail BACK is ignored.
        device.back();
        assertFalse(session().paused);
        // The game goes on to round 4, in phase 3, regardless.
        assertTrue(playUntil(300, () -> session().round == 4 && session().phase == 3));
        device.frames(120);
        device.report();
        device.back();
        assertTrue(session().paused);
        assertEquals(1, session().phase);
        // Pausing puts the phase back to 1 and opens the plain dialog.
        assertTrue(device.report().contains("dialog Dialog"));
        Vector2 ghost = new Vector2(world().bird.position);
        device.frames(300);
        // The bird not moving over 300 frames shows that the world stays frozen while paused.
        assertEquals(ghost, world().bird.position);
        assertFalse(world().player.isLeaving);
        device.click("btn_play_new");
        // The first launch's game was play 1; this is play 2.
        assertEquals(2, prefs().getInteger("play_times", 0));
        assertEquals(1, session().round);
        assertFalse(session().paused);
        assertFalse(world().player.isSpawning);
        // The new game starts at round 1, so the round-4 bird is gone while a king is back.
        assertNull(world().bird);
        assertNotNull(world().king);
    }

    /** What the post-game rules lead to for a dead king: the first dialog opened, an interstitial, or the menu. */
    String afterGame(boolean videoLoaded) {
        device.report();
        // The test uses started as the video-loaded flag that afterGame's argument names.
        GameApp.instance.started = videoLoaded;
        // Marks the king as taken away, so showPostGameOffer acts as it would after a death.
        world().player.isLeaving = true;
        session().showPostGameOffer();
        device.frames(5);
        List<String> events = device.report();
        // Closes every dialog shown so far, so the next call starts from a clear screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        // An interstitial outranks any dialog; otherwise the first dialog line is returned, or
        // none.
        if (events.stream().anyMatch(event -> event.contains("interstitial ad shown"))) return "interstitial";
        return events.stream().filter(event -> event.startsWith("dialog ")).findFirst().orElse("none");
    }

    @Test
    public void thePostGameRulesOfferOnceThenShowAdsOrGoBackToTheMenu() {
        // Opened again in the same process, the game still shows its ads.
        relaunch();
        prefs().putInteger("play_times", 40).flush();
        // At 40 plays without no-ads, the first offer is to buy no-ads.
        assertEquals("dialog BuyNoAdsDialog", afterGame(true));
        prefs().putBoolean("unlocked_no_ads", true).flush();
        // The continue video is offered once a game over, and only with a video loaded.
        assertEquals("dialog PlayVideoDialog", afterGame(true));
        assertEquals("dialog Dialog", afterGame(true));
        assertEquals("dialog Dialog", afterGame(false));
        prefs().putBoolean("unlocked_no_ads", false).flush();
        prefs().putInteger("play_times", 2).flush();
        // Without alternating ads an interstitial comes at four chances in six.
        for (long seed = 0; seed < 3; seed++) {
            MathUtils.random.setSeed(seed);
            boolean ad = new RandomXS128(seed).nextInt(6) < 4;
            assertEquals(ad ? "interstitial" : "dialog Dialog", afterGame(false));
        }
        // The first game never brings an ad.
        prefs().putInteger("play_times", 1).flush();
        assertEquals("dialog Dialog", afterGame(false));
        // With alternating ads (remote config), every other game.
        prefs().putInteger("play_times", 2).flush();
        // This class does not use serve, so the value is set and cleared by hand; the finally
        // keeps it from reaching later tests.
        FirebaseRemoteConfig.setServerValueForTest("alternating_ads", "true");
        try {
            // The first call's result is not checked; it sets the starting point of the
            // alternation.
            afterGame(false);
            assertEquals("interstitial", afterGame(false));
            assertEquals("dialog Dialog", afterGame(false));
            assertEquals("interstitial", afterGame(false));
        } finally {
            FirebaseRemoteConfig.setServerValueForTest("alternating_ads", null);
        }
    }
}
