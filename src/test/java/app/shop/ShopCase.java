/*
 * Base for the shop tests: resets what the billing client counts as paid before and after each
 * test, clears the ads manager's paused flag, and closes any shop dialog left open by the
 * BillingManager singleton. Its helpers open the shop from the menu, name the top dialog, and list
 * the events since the last call.
 */
package app.shop;

import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;

import java.util.List;

import app.GameTest;
import app.binding.MainLayoutBinding;
import app.dallefen.BillingManager;
import app.dallefen.VideoResultCallback;
import app.dialog.MarketDialog;

/** Shop tests: a player who has paid for nothing yet; the shop is closed after each test. */
public abstract class ShopCase extends GameTest {
    @Before
    public void newPlayer() {
        BillingClient.clearPaid();
        // An earlier test's activity paused the ads manager; this is a new install.
        VideoResultCallback.getInstance().paused = false;
    }

    @After
    public void closeShop() {
        MarketDialog shop = BillingManager.getInstance().dialog;
        // The singleton keeps its dialog across tests, so a dialog still showing is closed here.
        if (shop != null && shop.isShowing()) shop.dismiss();
        BillingClient.clearPaid();
        FirebaseRemoteConfig.setServerValueForTest("show_developer_page", null);
    }

    /** At the first launch the game plays at once: BACK brings the menu, its Shop button the shop. */
    protected MainLayoutBinding openShop() {
        device.frames(60);
        device.back();
        device.click("btn_shop");
        return BillingManager.getInstance().dialog.getBinding();
    }

    protected String topDialog() {
        Dialog top = device.topDialog();
        // Returning the string none for no dialog lets tests compare with equals instead of
        // checking for null.
        return top == null ? "none" : top.getClass().getSimpleName();
    }

    /** The events since the last call, one a line. */
    protected String seen() {
        List<String> events = device.report();
        // Sound events are dropped, so the text holds no sound lines to match against.
        events.removeIf(event -> event.startsWith("sound "));
        return String.join("\n", events);
    }
}
