/*
 * Each test starts after the scheduler and the battle-screen singleton are cleared and a fresh
 * Device is started, and closes the Device afterward. The helpers reach the live session and the
 * saved preferences. They also step frames until a condition holds, counted either in frames or in
 * real seconds.
 */
package app;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.assets.GameSession;
import app.dallefen.GameApp;
import app.game.BattleScreen;
import app.util.Preferences;
import host.Device;
import util.Scheduler;

/**
 * Base of the game's tests: a fresh GameActivity on the device stand-in for each test, with the
 * game's own singletons cleared, as after a new install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected Device device;

    @Before
    public void startGame() {
        // Cleared before the start, so no delayed task or screen left by the previous test acts in
        // this one.
        Scheduler.clear();
        BattleScreen.instance = null;
        device = Device.start();
    }

    @After
    public void stopGame() {
        device.close();
    }

    /** Closes the app and starts it again; saved preferences stay, as on a phone. */
    protected void relaunch() {
        stopGame();
        startGame();
    }

    protected GameSession session() {
        // Valid only while a device is started, because it goes through the running app's screen.
        return GameApp.instance.screen.gameState;
    }

    protected com.badlogic.gdx.Preferences prefs() {
        return Preferences.getPrefs();
    }

    /** Plays until the condition holds, at most the given number of frames; true if it held. */
    protected boolean playUntil(int maxFrames, java.util.function.BooleanSupplier condition) {
        // Checked before each frame, so a condition that is already true costs no frame, and the
        // final check covers the last frame played.
        for (int i = 0; i < maxFrames; i++) {
            if (condition.getAsBoolean()) return true;
            device.frames(1);
        }
        return condition.getAsBoolean();
    }

    /**
     * For what the real clock times (a java.util.Timer, the round's 60 s clock): plays frames at
     * about a phone's pace until the condition holds, at most the given real seconds; true if it held.
     */
    protected boolean waitUntil(int seconds, java.util.function.BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) return true;
            device.frames(1);
            try {
                // 1000 / 60 is 16 ms in integer math, close to one frame.
                Thread.sleep(1000 / 60);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and keeps looping until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
