package app.dallefen;

import android.os.Bundle;

import androidx.appcompat.widget.t1_2;
import androidx.appcompat.widget.u1_2;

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

    public final void grantPurchaseEntitlements(BillingResult billingResult) {
        BillingManager manager = owner;
        Purchase purchase = this.purchase;
        if (billingResult.getResponseCode() == 0) {
            Bundle bundle = com.facebook.j_2.c("acknowledge_message", "Granted Entitlement");
            manager.activity.analytics.logEvent("acknowledge_purchase", bundle);
            for (String sku : purchase.getProducts()) {
                if (sku.equalsIgnoreCase("blade_of_dragon")) {
                    CrashReporter instance2 = CrashReporter.getInstance();
                    instance2.showError(4);
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_dragon_knife", true).flush();
                    manager.activity.analytics.logEvent("buy_dragon_knife_success", bundle);
                } else if (sku.equalsIgnoreCase("item_no_ads")) {
                    CrashReporter instance3 = CrashReporter.getInstance();
                    instance3.activity.runOnUiThread(new u1_2(1, instance3));
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_no_ads", true).flush();
                    manager.activity.analytics.logEvent("buy_no_ad_success", bundle);
                } else if (sku.equalsIgnoreCase("legendary_mode")) {
                    CrashReporter instance4 = CrashReporter.getInstance();
                    instance4.activity.runOnUiThread(new t1_2(2, instance4));
                    Preferences.getInstance();
                    Preferences.getPrefs().putBoolean("unlocked_legendary_mode", true).flush();
                    manager.activity.analytics.logEvent("buy_legendary_mode_success", bundle);
                } else if (sku.equalsIgnoreCase("item_combo")) {
                    // The combo grants every other product as well.
                    CrashReporter instance5 = CrashReporter.getInstance();
                    instance5.activity.runOnUiThread(new ShowDialogTask(instance5));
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
            manager.hideDialog();
        }
    }
}
