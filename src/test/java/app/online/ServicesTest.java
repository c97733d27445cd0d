/*
 * Resets the service singletons and fakes before each test and undoes served remote values after
 * it. It also provides the helpers the tests chain together: serve a value, launch or relaunch,
 * play frames until a report appears, and read analytics events. device.report drains what it
 * returns, so saw keeps the lines in seen until forget or a new launch clears them.
 */
package app.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvelia.murderking.AdsOpenAppManager;

import org.junit.Rule;
import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

import app.GameTest;
import app.dallefen.BillingManager;
import app.dallefen.VideoResultCallback;
import app.game.BattleScreen;
import host.Device;
import util.Scheduler;

/**
 * Base of the ads, remote config, consent, analytics and push tests: each test starts as a new
 * process would, without the ads, topics, events, consent and server values of the last one.
 */
public abstract class ServicesTest extends GameTest {
    /**
     * Every key passed to serve, duplicates included, so that after can reset each one.
     */
    private final List<String> served = new ArrayList<>();
    /**
     * Report lines gathered by saw since the last forget, launch or relaunch.
     */
    private final List<String> seen = new ArrayList<>();

    @Rule
    public final ExternalResource newProcess = new ExternalResource() {
        @Override
        protected void before() {
            AdsOpenAppManager.instance = null;
            VideoResultCallback.instance = null;
            BillingManager.getInstance().dialog = null;
            FirebaseMessaging.getInstance().topics.clear();
            FirebaseAnalytics.getInstance(null).loggedEvents.clear();
            // Consent starts as UNKNOWN, as in a process that has not asked yet.
            UserMessagingPlatform.getConsentInformation(null).setConsentStatusForTest(ConsentInformation.ConsentStatus.UNKNOWN);
        }

        @Override
        protected void after() {
            // Runs even when a test fails, so a value served in one test never reaches the next.
            for (String key : served) FirebaseRemoteConfig.setServerValueForTest(key, null);
        }
    };

    /** Remote config's server answers this value from the app's next fetch on. */
    protected void serve(String key, String value) {
        served.add(key);
        FirebaseRemoteConfig.setServerValueForTest(key, value);
    }

    /** The last analytics event of that name, or null. */
    protected Bundle event(String name) {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(null).loggedEvents;
        // Walks backward so that the latest of repeated events is the one returned.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).first.equals(name)) return events.get(i).second;
        }
        return null;
    }

    /** Whether the device showed something with this text since the last forget(). */
    protected boolean saw(String text) {
        seen.addAll(device.report());
        return seen.stream().anyMatch(event -> event.contains(text));
    }

    protected void forget() {
        // Drains the pending report too; otherwise the next saw would pick up events from before
        // the forget.
        device.report();
        seen.clear();
    }

    protected boolean playUntilSeen(int frames, String text) {
        return playUntil(frames, () -> saw(text));
    }

    /** Closes the app and starts it again with this launch intent. */
    protected void launch(Intent intent) {
        stopGame();
        // Scheduled tasks and the jail screen of the closed app are cleared so nothing from it
        // carries into the new device.
        Scheduler.clear();
        BattleScreen.instance = null;
        device = Device.start(intent);
        seen.clear();
    }

    @Override
    protected void relaunch() {
        super.relaunch();
        seen.clear();
    }

    /** A later launch opens the main menu; its shop button, the shop. */
    protected void openShop() {
        relaunch();
        device.click("btn_shop");
    }

    /** The round ends: the 60 s countdown has run out, and the soldiers take the player away. */
    protected void runOutOfTime() {
        // Moving the start back 61 000 ms puts the elapsed time one second past the 60 s countdown
        // on the next frame that reads it.
        session().startMillis -= 61_000;
    }
}
