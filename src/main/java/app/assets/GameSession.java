/*
 * Holds the state of one play session (round, phase, speed scaling, the countdown timer and the ad
 * and offer flags) and moves play between the battle screen and the game screen. startGame and
 * proceed switch to the shared BattleScreen with a circle-out transition. gameOver, restart and
 * endGame lead back: they advance the round, store scores and queue delayed tasks through
 * Scheduler. The GameWorld is built in the constructor and rebuilt with this state on restart, and
 * GameWorld.update reads getSpeed each frame, so speedScale and the fade values here set how fast
 * the world scrolls. reset sets phase 2, gameOver sets 3 and endGame sets 4.
 */
package app.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

import app.game.BaseGame;
import app.game.BattleScreen;
import app.game.GameScreen;
import app.dallefen.DispatchRunnable;
import app.dallefen.GameApp;

import audio.AudioPlayer;
import feedback.FeedbackTask;
import game.scene.PlayerActor;
import app.util.BrowserPackageResolver;
import app.util.Preferences;
import prefs.FlagStore;
import transition.ScreenTransition;
import util.Scheduler;
import util.Tuning;
import tasks.GameEndTask;
import tasks.SceneSoundTask;
import tasks.SceneStartTask;

public final class GameSession {
    public int round = 1;
    public boolean sessionStarted = false;
    public boolean running = false;
    public boolean targetCaught = false;
    public boolean forcedAd = false;
    public boolean busy = false;
    public float charge = 0.0F;
    public int step = 0;
    public int counter = 1;
    public float speedScale = 1.0F;
    public boolean fading = false;
    public float elapsedTime;
    /**
     * Put back to Tuning.barWidth by reset and by each gameOver that advances the round.
     */
    public float fadeTime = Tuning.barWidth;
    public boolean paused = false;
    /**
     * With the alternating_ads flag on, this switches between an ad and a plain proceed; it starts
     * false and reset leaves it alone.
     */
    public boolean adAlternate;
    public long startMillis;
    public long secondsLeft;
    public long elapsedSeconds;
    public int bestScore;
    public int phase;
    public int multiplier;
    public GameWorld world;
    public int lives;
    public int catchKind;
    public int stageType;
    public float fadeRate = 1f;
    public boolean tutorialVisible;
    public int mode;
    public int playsSinceLaunch;
    public float speed;

    /**
     * The world is created before reset runs, and GameWorld's constructor reads
     * GameApp.instance.assets, so GameApp.instance must already be set when a session is built.
     */
    public GameSession() {
        this.adAlternate = false;
        this.world = new GameWorld(this);
        this.reset();
    }

    /**
     * MathUtils.random(0, 2) includes both ends, so exactly one of the three tasks is queued, each
     * with a one-in-three chance; choice 0 plays the failed sound after 2.5 seconds.
     */
    public static void playFailFeedback() {
        int choice = MathUtils.random(0, 2);
        if (choice == 0) {
            Scheduler.schedule(new SoundTask(0), 2500L);
        } else if (choice == 1) {
            Scheduler.schedule(new GameEndTask(1), 2500L);
        } else if (choice == 2) {
            Scheduler.schedule(new FeedbackTask(1), 2000L);
        }

    }

    /**
     * ScreenTransition.shared is one object used by every screen switch, so each caller rewrites
     * all four fields before handing it over. The BattleScreen singleton is created on first use,
     * and transitionProgress 0 starts the transition from the beginning.
     */
    public final void startGame() {
        busy = true;
        Interpolation circleOut = Interpolation.circleOut;
        ScreenTransition transition = ScreenTransition.shared;
        transition.duration = 0.3F;
        transition.type = 3;
        transition.reversed = false;
        transition.interpolation = circleOut;
        BaseGame game = GameApp.instance;
        if (BattleScreen.instance == null) {
            BattleScreen.instance = new BattleScreen();
        }
        BattleScreen battleScreen = BattleScreen.instance;
        game.currentScreen = battleScreen;
        battleScreen.resume();
        game.transition = transition;
        game.transitionProgress = 0.0F;
        Scheduler.schedule(new KickSoundTask(), 1000L);
    }

    /**
     * Picks at most one post-game action from the stored play_times count and the unlock flags.
     * Offers fire only on exact counts: the rate prompt at 5, share at 8, the dragon knife at 10
     * or 30, legendary mode or the bundle at 20, and no-ads at 40. When an offer, prompt or ad is
     * chosen, proceed is not called here.
     */
    public final void showPostGameOffer() {
        int adRoll = MathUtils.random(0, 5);
        boolean noAds = FlagStore.getBoolean("unlocked_no_ads", false);
        int playTimes = Preferences.getInstance().getPrefs().getInteger("play_times", 1);
        boolean offerShare;
        boolean offerRate;
        // Example: play_times 5, with the game unrated and none of the four knife or combo flags
        // set, gives offerRate true and offerShare false.
        if (!FlagStore.getBoolean("is_rated_game", false) && playTimes == 5
                && !FlagStore.getBoolean("unlocked_combo", false)
                && !FlagStore.getBoolean("unlocked_legendary_knife", false)
                && !FlagStore.getBoolean("unlocked_gold_knife", false)
                && !FlagStore.getBoolean("unlocked_dragon_knife", false)) {
            offerShare = false;
            offerRate = true;
        } else if (!FlagStore.getBoolean("facebook_game_shared", false) && playTimes == 8
                && !FlagStore.getBoolean("unlocked_gold_knife", false)
                && !FlagStore.getBoolean("unlocked_combo", false)
                && FlagStore.getBoolean("facebook_share", true)
                && !FlagStore.getBoolean("unlocked_dragon_knife", false)) {
            offerRate = false;
            offerShare = true;
        } else {
            offerShare = false;
            offerRate = false;
        }
        boolean offerDragonKnife = !FlagStore.getBoolean("unlocked_dragon_knife", false)
                && !FlagStore.getBoolean("unlocked_combo", false)
                && (playTimes == 10 || playTimes == 30);
        boolean offerLegendaryMode = !FlagStore.getBoolean("unlocked_legendary_mode", false)
                && !FlagStore.getBoolean("unlocked_combo", false) && playTimes == 20;
        boolean offerNoAds = !noAds && playTimes == 40;
        // At 20 plays the bundle goes to a player who owns none of its parts, legendary mode to
        // the others.
        boolean offerBundle = !noAds && playTimes == 20
                && !FlagStore.getBoolean("unlocked_dragon_knife", false)
                && !FlagStore.getBoolean("unlocked_combo", false)
                && !FlagStore.getBoolean("unlocked_legendary_mode", false);
        GameApp game = GameApp.instance;
        // The continue ad plays at most once until reset clears forcedAd. It needs the player to
        // be leaving and does not depend on the play count.
        boolean offerContinue = game.active && game.started && world.player.isLeaving && !forcedAd;
        boolean alternatingAds = FlagStore.getBoolean("alternating_ads", false);
        boolean active = game.active;
        // Unlock offers and prompts come first, then ads, otherwise the game moves on
        if (active && offerDragonKnife) {
            game.tracker.showDragonKnifeOffer();
        } else if (active && offerNoAds) {
            game.tracker.showNoAdsOffer();
        } else if (active && offerLegendaryMode && !offerBundle) {
            game.tracker.showLegendaryModeOffer();
        } else if (active && offerBundle) {
            game.tracker.showBundleOffer();
        } else if (active && offerShare) {
            game.profile.showSharePrompt();
        } else if (active && offerRate) {
            game.profile.showRatePrompt();
        } else if (offerContinue) {
            game.settings.playAdNow();
            forcedAd = true;
        } else if (alternatingAds) {
            if (active && !noAds && playTimes > 1 && !adAlternate) {
                game.settings.scheduleAd();
                adAlternate = true;
            } else {
                proceed();
                adAlternate = false;
            }
        } else if (active && !noAds && playTimes > 1 && (adRoll == 0 || adRoll == 1 || adRoll == 2 || adRoll == 3)) {
            game.settings.scheduleAd();
        } else {
            proceed();
        }

    }

    /**
     * While fading, speed eases in as the square of elapsedTime / 1.1, clamped to 0.005 to 1.
     * Example: elapsedTime 0.55 gives 0.5 squared, so 0.25 × speedScale. At time 0 the clamp still
     * gives 0.000025 × speedScale rather than zero, and from 1.1 seconds on the full speedScale is
     * returned.
     */
    public final float getSpeed() {
        return fading
                ? Interpolation.pow2In
                .apply(0.0F, 1.0F, MathUtils.clamp(elapsedTime / 1.1F, 0.005F, 1.0F)) * speedScale
                : speedScale;
    }

    /**
     * Restores the per-game values. running, fading, lives, counter and adAlternate are left
     * unchanged, and bestScore is reloaded from max_score_normal with 1 as the default.
     */
    public final void reset() {
        bestScore = Preferences.getInstance().getPrefs().getInteger("max_score_normal", 1);
        // Legend mode doubles the speed; with the flag off the speed is back to normal.
        if (FlagStore.getBoolean("is_legend_on", false)) {
            speedScale = 2.0F;
        } else {
            speedScale = Tuning.BASE_SPEED;
        }

        paused = false;
        phase = 2;
        fadeTime = Tuning.barWidth;
        round = 1;
        targetCaught = false;
        forcedAd = false;
        busy = false;
        multiplier = 1;
        stageType = 1;
        step = 0;
        resetTimer();
    }

    /**
     * Zeroing elapsedTime also restarts the getSpeed ease-in whenever fading is on.
     */
    public final void resetTimer() {
        this.startMillis = TimeUtils.millis();
        this.secondsLeft = 60L;
        this.elapsedSeconds = 0L;
        this.elapsedTime = 0.0F;
    }

    /**
     * Clears busy, the catch and the multiplier, resets the player and plays the scene sound one
     * second later. Only with withTransition does it also switch back to the game screen with a
     * 0.3 second type-4 bounce and the switchscene sound.
     */
    public final void gameOver(boolean withTransition) {
        busy = false;
        phase = 3;
        targetCaught = false;
        multiplier = 1;
        world.player.reset();
        Scheduler.schedule(new SceneSoundTask(2), 1000L);
        if (withTransition) {
            Interpolation.Bounce bounce = Interpolation.bounce;
            ScreenTransition transition = ScreenTransition.shared;
            transition.duration = 0.3F;
            transition.type = 4;
            transition.reversed = false;
            transition.interpolation = bounce;
            GameApp game = GameApp.instance;
            GameScreen screen = game.screen;
            game.currentScreen = screen;
            screen.resume();
            game.transition = transition;
            game.transitionProgress = 0.0F;
            AudioPlayer.getInstance().play(
                    GameApp.instance.assets.assets.get(
                            "sounds/switchscene.mp3", Sound.class), 1.0F);
        }

        // step works as a latch. Rounds 3 to 7 set it to 1 after spawning their enemy, so later
        // gameOver calls skip the round advance until reset puts step back to 0. Example: round 2
        // becomes 3, is saved, spawnPanel adds the tiger and stageType becomes 3.
        if (step == 0) {
            fadeTime = Tuning.barWidth;
            round++;
            saveRound();
            // SwitchTask mode 0 runs three seconds later, clearing running and restarting the
            // 60-second timer.
            Scheduler.schedule(new SceneStartTask(2, this), 1000L);
            Scheduler.schedule(new SwitchTask(0, this), 3000L);
            if (round == 3) {
                world.spawnPanel();
                stageType = 3;
                step = 1;
            } else if (round == 4) {
                world.spawnTutorial();
                stageType = 4;
                step = 1;
            } else if (round == 5) {
                world.spawnHud();
                stageType = 5;
                step = 1;
            } else if (round == 6) {
                world.spawnBoost();
                stageType = 6;
                step = 1;
            } else if (round == 7) {
                world.spawnKing();
                stageType = 7;
                step = 1;
            } else {
                BrowserPackageResolver.applyRandomState(this, false);
            }
        }

    }

    /**
     * Stores round as last_score, raises max_score_normal only when round is higher, then reports
     * round through config.saveScore. bestScore keeps the best value from before this round's
     * write.
     */
    public final void saveRound() {
        Preferences.getInstance().getPrefs().putInteger("last_score", round).flush();
        bestScore = Preferences.getInstance().getPrefs().getInteger("max_score_normal", 1);
        if (bestScore < round) {
            Preferences.getInstance().getPrefs().putInteger("max_score_normal", round).flush();
        }

        GameApp.instance.config.saveScore(round);
        // The stored best is read again and matched against exact values, so the same unlock call
        // repeats on every save while the best stays at 5, 10, 15, 20, 25 or 30, and a best of 12
        // unlocks nothing. Example: best 9 and round 10 store 10 and trigger the second ID.
        int maxScore = Preferences.getInstance().getPrefs().getInteger("max_score_normal", 1);
        if (maxScore == 5) {
            GameApp.instance.config.unlockAchievement("CgkIvf74498MEAIQAg");
        } else if (maxScore == 10) {
            GameApp.instance.config.unlockAchievement("CgkIvf74498MEAIQAw");
        } else if (maxScore == 15) {
            GameApp.instance.config.unlockAchievement("CgkIvf74498MEAIQBA");
        } else if (maxScore == 20) {
            GameApp.instance.config.unlockAchievement("CgkIvf74498MEAIQCA");
        } else if (maxScore == 25) {
            GameApp.instance.config.unlockAchievement("CgkIvf74498MEAIQCQ");
        } else if (maxScore == 30) {
            GameApp.instance.config.unlockAchievement("CgkIvf74498MEAIQCg");
        }

    }

    /**
     * Phase 4 makes GameWorld.isIdle return true.
     */
    public final void endGame() {
        phase = 4;
        AudioPlayer.getInstance().stopMusic();
        GameApp.instance.tracker.onGameEnd();
    }

    /**
     * Goes back to the game screen with a 0.3 second type-4 circle-in and the switchscene sound,
     * then rebuilds world and session.
     */
    public final void restart(boolean dispatchAfter) {
        busy = false;
        Interpolation circleIn = Interpolation.circleIn;
        ScreenTransition transition = ScreenTransition.shared;
        transition.duration = 0.3F;
        transition.type = 4;
        transition.reversed = false;
        transition.interpolation = circleIn;
        GameApp game = GameApp.instance;
        GameScreen screen = game.screen;
        game.currentScreen = screen;
        screen.resume();
        game.transition = transition;
        game.transitionProgress = 0.0F;
        AudioPlayer.getInstance().play(
                GameApp.instance.assets.assets.get(
                        "sounds/switchscene.mp3", Sound.class), 1.0F);
        phase = 1;
        // Set true before world.reset so the seed entities are built with firstRun true;
        // world.reset sets it false again at its end.
        this.world.firstRun = true;
        this.world.reset();
        this.reset();
        GameApp.instance.screen.backToGame();
        // With dispatchAfter, a DispatchRunnable in mode 1 for this session follows 300 ms later.
        if (dispatchAfter) {
            Scheduler.schedule(new DispatchRunnable(1, this), 300L);
        }

    }

    /**
     * If the player is neither leaving nor falling, this returns to the battle screen the same way
     * startGame does, unless phase is already 1. Otherwise it rebuilds world and session as
     * restart does, but with no transition or sound.
     */
    public final void proceed() {
        busy = true;
        PlayerActor player = this.world.player;
        if (!player.isLeaving && !player.isFalling) {
            if (phase != 1) {
                Interpolation circleOut = Interpolation.circleOut;
                ScreenTransition transition = ScreenTransition.shared;
                transition.duration = 0.3F;
                transition.type = 3;
                transition.reversed = false;
                transition.interpolation = circleOut;
                BaseGame game = GameApp.instance;
                if (BattleScreen.instance == null) {
                    BattleScreen.instance = new BattleScreen();
                }
                BattleScreen battleScreen = BattleScreen.instance;
                game.currentScreen = battleScreen;
                battleScreen.resume();
                game.transition = transition;
                game.transitionProgress = 0.0F;
                Scheduler.schedule(new KickSoundTask(), 1000L);
            }
        } else {
            phase = 1;
            this.world.firstRun = true;
            this.world.reset();
            this.reset();
            GameApp.instance.screen.backToGame();
        }

    }
}
