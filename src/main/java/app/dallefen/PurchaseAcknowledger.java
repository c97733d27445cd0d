/*
 * Grants what a purchase paid for once its acknowledgement result returns. On success it logs
 * analytics, sets unlock flags for each product in the purchase, and shows the matching UI through
 * CrashReporter. Finally it asks the BillingManager to refresh the shop. A non-zero response code
 * grants nothing and skips the refresh.
 */
package app.dallefen;

import android.os.Bundle;

import tasks.LegendOrWeddingTask;
import tasks.NoAdsOrPoisonerTask;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import app.util.Preferences;

public final class PurchaseAcknowledger {
    public final BillingManager owner;
    public final Purchase purchase;

    public PurchaseAcknowledger(BillingManager owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    /**
     * A purchase can carry several product ids, and each is handled in turn. For example, one
     * holding item_combo and blade_of_dragon shows both screens and writes the dragon flag true
     * twice.
     */
    public final void grantPurchaseEntitlements(BillingResult billingResult) {
        BillingManager manager = owner;
        Purchase purchase = this.purchase;
        if (billingResult.getResponseCode() == 0) {
            // This single bundle is shared by the acknowledge event and every success event below.
            Bundle bundle = Bundles.of("acknowledge_message", "Granted Entitlement");
            manager.activity.analytics.logEvent("acknowledge_purchase", bundle);
            for (String productId : purchase.getProducts()) {
                // Ids match ignoring case, and an unknown id is skipped with no event.
                if (productId.equalsIgnoreCase("blade_of_dragon")) {
                    CrashReporter crashReporter = CrashReporter.getInstance();
                    crashReporter.showKnifeUnlocked(4);
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_dragon_knife", true).flush();
                    manager.activity.analytics.logEvent("buy_dragon_knife_success", bundle);
                } else if (productId.equalsIgnoreCase("item_no_ads")) {
                    CrashReporter crashReporter = CrashReporter.getInstance();
                    crashReporter.activity.runOnUiThread(new NoAdsOrPoisonerTask(1, crashReporter));
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_no_ads", true).flush();
                    manager.activity.analytics.logEvent("buy_no_ad_success", bundle);
                } else if (productId.equalsIgnoreCase("legendary_mode")) {
                    CrashReporter crashReporter = CrashReporter.getInstance();
                    crashReporter.activity.runOnUiThread(new LegendOrWeddingTask(2, crashReporter));
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_legendary_mode", true).flush();
                    manager.activity.analytics.logEvent("buy_legendary_mode_success", bundle);
                } else if (productId.equalsIgnoreCase("item_combo")) {
                    // The combo grants every other product as well.
                    CrashReporter crashReporter = CrashReporter.getInstance();
                    // The combo posts ShowDialogTask and logs no success event of its own, unlike
                    // the other three products.
                    crashReporter.activity.runOnUiThread(new ShowDialogTask(crashReporter));
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_combo", true).flush();
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_legendary_mode", true).flush();
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_no_ads", true).flush();
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_dragon_knife", true).flush();
                }
            }
            // The shop shows what is owned now that the flags are saved.
            manager.refreshMarket();
        }
    }
}
