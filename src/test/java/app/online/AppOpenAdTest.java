/*
 * Checks when the app-open ad appears by leaving and returning to the app or relaunching it, while
 * owned products, a remote config flag and open dialogs are varied. saw collects reports since the
 * last forget or relaunch, so each absence check follows one of them.
 */
package app.online;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dialog.LeaderAchieveDialog;

/** Job: the app-open ad on start and on return, as owned products, remote config and dialogs allow. */
public class AppOpenAdTest extends ServicesTest {
    @Test
    public void appOpenAdOnReturnAndOnStart() {
        device.leave().comeBack();
        assertTrue(saw("app-open ad shown"));
        relaunch();
        assertTrue(saw("app-open ad shown"));
    }

    @Test
    public void noAppOpenAdOnceNoAdsOrComboIsOwnedOrRemoteConfigTurnsItOff() {
        prefs().putBoolean("unlocked_no_ads", true).flush();
        device.leave().comeBack();
        assertFalse(saw("app-open ad shown"));
        prefs().putBoolean("unlocked_no_ads", false).putBoolean("unlocked_combo", true).flush();
        device.leave().comeBack();
        assertFalse(saw("app-open ad shown"));
        prefs().putBoolean("unlocked_combo", false).flush();
        // The served value takes effect only once a relaunch fetches it, hence the relaunch before
        // leaving.
        serve("in_app_open_ads", "false");
        relaunch();
        device.leave().comeBack();
        assertFalse(saw("app-open ad shown"));
    }

    /** The shop and the leaderboard picker hold app-open ads back until they close. */
    @Test
    public void shopAndLeaderboardPickerHoldAppOpenAdsUntilClosed() {
        openShop();
        // openShop relaunched the app, and a relaunch itself shows an app-open ad; forget drops it
        // so only the return is judged.
        forget();
        device.leave().comeBack();
        assertFalse(saw("app-open ad shown"));
        device.back();
        device.leave().comeBack();
        assertTrue(saw("app-open ad shown"));

        // The picker is built directly on the activity rather than reached through a menu.
        LeaderAchieveDialog picker = new LeaderAchieveDialog(device.activity);
        picker.show();
        forget();
        device.leave().comeBack();
        assertFalse(saw("app-open ad shown"));
        picker.dismiss();
        device.leave().comeBack();
        assertTrue(saw("app-open ad shown"));
    }
}
