/*
 * Plays games at chosen play counts from the menu and checks which offer dialog follows each one,
 * and what its buy and close buttons do. playGame stores one play fewer than wanted, so the game
 * it starts counts as play n, then ends that game through the expired countdown. Purchases come
 * back cancelled unless BillingClient.markPaid names the product first.
 */
package app.shop;

import static org.junit.Assert.*;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

import app.dallefen.GameApp;
import app.game.BattleScreen;

/** The offers after a game (GameSession.showPostGameOffer) and their purchases. */
public class OfferTest extends ShopCase {
    /** From the menu, plays a game counted as play n and lets its 60 s run out; the dialog then on top. */
    private String playGame(int n) {
        prefs().putInteger("play_times", n - 1).flush();
        device.click("btn_play_new");
        device.frames(60);
        device.hold(640, 360, 1);
        session().startMillis -= 61000;
        // Waits up to 600 frames for any dialog to cover the game.
        playUntil(600, () -> !topDialog().equals("none"));
        return topDialog();
    }

    private boolean gameGoesOn() {
        // True once the battle screen is current again within 120 frames.
        return playUntil(120, () -> GameApp.instance.currentScreen instanceof BattleScreen);
    }

    @Test
    public void eachOfferOpensAtItsPlayCountAndLeadsToThePurchase() {
        String[][] offers = {
                // play count, owned before, offer, its buy button, product
                {"10", null, "BuyDragonKnifeDialog", "btn_unlock", "blade_of_dragon"},
                {"20", null, "BuyComboDialog", "btnBuyCombo", "item_combo"},
                {"40", null, "BuyNoAdsDialog", "btnBuyNoAds", "item_no_ads"},
                {"20", "unlocked_no_ads", "BuyLegendaryModeDialog", "btnBuy", "legendary_mode"}};
        // Leaves the game that starts at first launch for the menu, where playGame finds
        // btn_play_new.
        device.frames(60);
        device.back();
        for (String[] offer : offers) {
            // The flag stays in preferences, so it is set before the game that should see it; at
            // play 20 it turns the combo offer into the legendary mode offer.
            if (offer[1] != null) prefs().putBoolean(offer[1], true).flush();
            assertEquals(offer[2], playGame(Integer.parseInt(offer[0])));
            seen();
            device.click(offer[3]);
            String seen = seen();
            assertTrue(seen, seen.contains("Billing: purchase flow for " + offer[4] + ": cancelled"));
            assertFalse(seen, seen.contains("acknowledge_purchase"));
            assertTrue(gameGoesOn());
            // Relaunches, so each offer in the table starts from a new launch.
            relaunch();
        }
    }

    @Test
    public void paidOfferUnlocksAndTheGameGoesOnOnceTheNoticeCloses() {
        device.frames(60);
        device.back();
        BillingClient.markPaid("blade_of_dragon");
        assertEquals("BuyDragonKnifeDialog", playGame(30));
        device.click("btn_unlock");
        assertEquals("WeaponUnlockedDialog", topDialog());
        assertTrue(prefs().getBoolean("unlocked_dragon_knife", false));
        // While the unlock notice is open, the game must not resume.
        assertFalse(gameGoesOn());
        device.click("img_close");
        assertTrue(gameGoesOn());
        assertFalse(device.activity.offerPending);
    }

    @Test
    public void closingAnOfferLetsTheGameGoOn() {
        device.frames(60);
        device.back();
        assertEquals("BuyNoAdsDialog", playGame(40));
        device.click("img_close");
        assertTrue(gameGoesOn());
        assertFalse(device.activity.offerPending);
    }
}
