/*
 * Checks the shop dialog: which items show for what the player owns, buying each product first
 * cancelled and then paid, the combo, refused purchases, grants on resume, and the gold knife
 * earned by videos or by the 24-hour countdown since first launch. Each test sets preferences or
 * paid products, opens the shop through openShop or the menu, and reads back preference flags, the
 * top dialog and the events collected by seen. shown looks a view up by its resource name in the
 * current shop dialog.
 */
package app.shop;

import static org.junit.Assert.*;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import app.binding.MainLayoutBinding;
import app.dallefen.BillingManager;

/** The shop (MarketDialog) and its purchases through the billing stand-in. */
public class ShopTest extends ShopCase {
    private boolean shown(String idName) {
        int id = device.activity.getResources().getIdentifier(idName, "id", device.activity.getPackageName());
        // isShown is true only if the view and all its ancestors are visible, so a hidden parent
        // counts as not shown.
        return BillingManager.getInstance().dialog.findViewById(id).isShown();
    }

    @Test
    public void shopShowsEachItemsState() {
        prefs().putBoolean("unlocked_no_ads", true).putInteger("gold_knife_video_count", 2).flush();
        FirebaseRemoteConfig.setServerValueForTest("show_developer_page", "true");
        MainLayoutBinding shop = openShop();
        assertEquals("MarketDialog", topDialog());
        // Owning no ads hides both the no-ads button and the combo button.
        assertFalse(shown("btnBuyNoAds"));
        assertFalse(shown("btnBuyCombo"));
        assertTrue(shown("btn_buy_dragon_knife"));
        assertTrue(shown("btnBuyLegend"));
        // The count of 2 stored before opening is shown out of 5.
        assertEquals("2 / 5 videos", shop.goldKnifeVideoBinding.priceText.getText().toString());
        assertTrue(shown("btnOpenDeveloperPage"));
        assertEquals("More games from our studio", shop.sidePanelBinding.developerDescription.getText().toString());
        // Shortly after launch the 24-hour countdown reads 23h 59m and some seconds, and the
        // launch time is expected to be stored.
        assertTrue(waitUntil(5, () -> shop.footerBinding.label.getText().toString().startsWith("23h 59m")));
        assertTrue(prefs().getLong("first_launch_time", 0) > 0);
    }

    @Test
    public void shopOfAPlayerWhoOwnsAllShowsTheBoughtAllFrame() {
        prefs().putBoolean("unlocked_dragon_knife", true).putBoolean("unlocked_no_ads", true)
                .putBoolean("unlocked_legendary_mode", true).flush();
        MainLayoutBinding shop = openShop();
        // The dragon knife hides the gold knife and the countdown too.
        assertEquals(View.GONE, shop.goldKnifeVideoBinding.rootLayout.getVisibility());
        assertEquals(View.GONE, shop.footerBinding.button.getVisibility());
        // No countdown timer is created at all once everything is owned.
        assertNull(BillingManager.getInstance().dialog.getCountdownTimer());
        assertEquals(View.GONE, shop.scrollView.getVisibility());
        assertEquals(View.VISIBLE, shop.frameLayout.getVisibility());
        assertFalse(shown("btnOpenDeveloperPage"));
    }

    @Test
    public void buyEachProduct() {
        String[][] items = {
                {"btn_buy_dragon_knife", "blade_of_dragon", "unlocked_dragon_knife", "WeaponUnlockedDialog"},
                {"btnBuyNoAds", "item_no_ads", "unlocked_no_ads", "NoAdsUnlockedDialog"},
                {"btnBuyLegend", "legendary_mode", "unlocked_legendary_mode", "LegendUnlockedDialog"}};
        openShop();
        for (String[] item : items) {
            // Clears the events left from the previous item, so each check reads only this item's
            // clicks.
            seen();
            // While unpaid, the purchase flow is cancelled, nothing is granted and the shop stays
            // on top.
            device.click(item[0]);
            String seen = seen();
            assertTrue(seen, seen.contains("Billing: purchase flow for " + item[1] + ": cancelled"));
            assertFalse(prefs().getBoolean(item[2], false));
            assertEquals("MarketDialog", topDialog());
            BillingClient.markPaid(item[1]);
            device.click(item[0]);
            seen = seen();
            assertTrue(seen, seen.contains("Billing: purchase flow for " + item[1] + ": paid"));
            // A paid purchase is acknowledged, sets its flag and shows its unlock dialog, and its
            // buy button disappears.
            assertTrue(seen, seen.contains("FirebaseAnalytics: event acknowledge_purchase"));
            assertTrue(prefs().getBoolean(item[2], false));
            assertEquals(item[3], topDialog());
            assertFalse(shown(item[0]));
            // Closing the unlock dialog returns to the shop for the next item.
            device.click("img_close");
            assertEquals("MarketDialog", topDialog());
        }
    }

    @Test
    public void comboUnlocksEveryPart() {
        openShop();
        // Unpaid, the first click grants nothing.
        device.click("btnBuyCombo");
        assertFalse(prefs().getBoolean("unlocked_combo", false));
        BillingClient.markPaid("item_combo");
        device.click("btnBuyCombo");
        assertEquals("ComboUnlockedDialog", topDialog());
        // One combo purchase sets all four flags, after which the bought-all text shows.
        for (String flag : new String[]{"unlocked_combo", "unlocked_dragon_knife", "unlocked_no_ads", "unlocked_legendary_mode"}) {
            assertTrue(flag, prefs().getBoolean(flag, false));
        }
        assertTrue(shown("tv_bought_all"));
    }

    @Test
    public void withoutTheStoresProductsAPurchaseIsRefused() {
        openShop();
        // With the product details emptied the shop starts no purchase, even for a product marked
        // paid, and shows a generic dialog instead.
        BillingManager.getInstance().productDetailsMap.clear();
        BillingClient.markPaid("item_no_ads");
        device.click("btnBuyNoAds");
        assertEquals("GenericDialog", topDialog());
        assertFalse(seen().contains("Billing: purchase flow"));
        assertFalse(prefs().getBoolean("unlocked_no_ads", false));
    }

    @Test
    public void aPaidPurchaseLeftUnacknowledgedIsGrantedOnResumeOnce() {
        device.frames(60);
        // Marks the product paid without any click in the shop, as if it were bought earlier and
        // never acknowledged.
        BillingClient.markPaid("legendary_mode");
        // Resuming the activity is where the pending purchase is picked up and granted.
        device.controller.pause().resume();
        device.frames(1);
        assertEquals("LegendUnlockedDialog", topDialog());
        assertTrue(prefs().getBoolean("unlocked_legendary_mode", false));
        device.click("img_close");
        // A second resume finds nothing left to grant, so no dialog shows.
        device.controller.pause().resume();
        device.frames(1);
        assertEquals("none", topDialog());
    }

    @Test
    public void aNewLaunchClosesTheOldConnectionAndOpensItsOwnShop() {
        openShop();
        BillingClient old = BillingManager.getInstance().billingClient;
        relaunch();
        // The old billing connection is expected to be closed once the new activity starts.
        assertFalse(old.isReady());
        device.click("btn_shop");
        assertEquals("MarketDialog", topDialog());
    }

    @Test
    public void videosEarnTheGoldKnifeWithACooldownBetween() {
        // Three of the five videos are already watched.
        prefs().putInteger("gold_knife_video_count", 3).flush();
        MainLayoutBinding shop = openShop();
        seen();
        device.click("btn_watch_video_gold_knife");
        assertTrue(seen().contains("Ads: rewarded ad shown"));
        assertEquals("4 / 5 videos", shop.goldKnifeVideoBinding.priceText.getText().toString());
        // The next video only after two minutes.
        device.click("btn_watch_video_gold_knife");
        // A second try within the two minutes shows a generic dialog instead of an ad.
        assertEquals("GenericDialog", topDialog());
        assertFalse(seen().contains("Ads: rewarded ad shown"));
        device.click("btn_generic_close");
        // Moves the last video 121 s back, one second past the two-minute cooldown, so the fifth
        // video plays.
        prefs().putLong("last_shop_video_time", System.currentTimeMillis() - 121000).flush();
        device.click("btn_watch_video_gold_knife");
        assertTrue(seen().contains("Ads: rewarded ad shown"));
        // The fifth video, 5 of 5, grants the gold knife and hides the video button.
        assertTrue(prefs().getBoolean("unlocked_gold_knife", false));
        assertEquals("WeaponUnlockedDialog", topDialog());
        assertFalse(shown("btn_watch_video_gold_knife"));
    }

    @Test
    public void countdownRunsDownAndGrantsTheGoldKnife() {
        device.frames(60);
        device.back();
        // Setting first_launch_time to 24 hours minus 6 s ago leaves 6 s on the countdown.
        prefs().putLong("first_launch_time", System.currentTimeMillis() - 24 * 3600 * 1000L + 6000).flush();
        device.click("btn_shop");
        MainLayoutBinding shop = BillingManager.getInstance().dialog.getBinding();
        // A few seconds left, counted down on real time.
        assertTrue(waitUntil(5, () -> shop.footerBinding.label.getText().toString().matches("0h 0m [1-5]s")));
        assertFalse(prefs().getBoolean("unlocked_gold_knife", false));
        // end_countdown is expected within 15 s, and the gold knife along with it.
        assertTrue(waitUntil(15, () -> prefs().getBoolean("end_countdown", false)));
        assertTrue(prefs().getBoolean("unlocked_gold_knife", false));
        assertEquals("WeaponUnlockedDialog", topDialog());
        assertEquals(View.GONE, shop.footerBinding.button.getVisibility());
        assertFalse(shown("btn_watch_video_gold_knife"));
    }

    @Test
    public void countdownOverWithTheGoldKnifeOwnedGrantsTheDragonKnifeAndStaysOver() {
        prefs().putBoolean("unlocked_gold_knife", true)
                .putLong("first_launch_time", System.currentTimeMillis() - 25 * 3600 * 1000L).flush();
        MainLayoutBinding shop = openShop();
        // 25 hours since first launch is past the 24-hour countdown; with the gold knife already
        // owned, the dragon knife is granted instead.
        assertTrue(waitUntil(5, () -> prefs().getBoolean("unlocked_dragon_knife", false)));
        assertEquals("WeaponUnlockedDialog", topDialog());
        device.click("img_close");
        // Closes the shop by its holder and reopens it; after 120 frames the shop is on top with
        // no second unlock dialog and no countdown button.
        device.click("lnMarketHolder");
        device.click("btn_shop");
        device.frames(120);
        assertEquals("MarketDialog", topDialog());
        assertEquals(View.GONE, shop.footerBinding.button.getVisibility());
    }
}
