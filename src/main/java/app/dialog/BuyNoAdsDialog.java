/*
 * Offers ad removal for purchase in a title-less dialog on a GameActivity. onCreate must run
 * before any click, because it fills in the button fields and registers this object as the click
 * handler for the buy button and the close image. A buy click asks the BillingManager to purchase
 * item_no_ads, logs click_buy_no_ads_in_game and closes. A close click resumes the game only while
 * the activity's offerPending flag is set, and then clears it.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.dallefen.BillingManager;
import app.dallefen.GameApp;

import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

public final class BuyNoAdsDialog extends Dialog implements View.OnClickListener {
    public AppCompatButton buyNoAdsButton;
    public BillingManager billingManager;
    public AppCompatImageView closeButton;

    public BuyNoAdsDialog(GameActivity gameActivity, BillingManager billingManager) {
        super(gameActivity, R.style.DialogNotFullScreen);
        this.billingManager = billingManager;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView((int) R.layout.buy_no_ads_dialog);
        this.buyNoAdsButton = (AppCompatButton) findViewById(R.id.btnBuyNoAds);
        this.closeButton = (AppCompatImageView) findViewById(R.id.img_close);
        this.buyNoAdsButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnBuyNoAds) {
            // A click from any other view matches neither id and is ignored.
            if (id == R.id.img_close) {
                BillingManager billingManager = this.billingManager;
                if (billingManager.activity.offerPending) {
                    GameApp.instance.screen.continueGame();
                    billingManager.activity.offerPending = false;
                }
                super.dismiss();
            }
        } else {
            // This path does not touch offerPending. The game resumes only through the close path.
            this.billingManager.purchaseProduct("item_no_ads");
            Bundle bundle = new Bundle();
            this.billingManager.activity.analytics.logEvent("click_buy_no_ads_in_game", bundle);
            super.dismiss();
        }
    }
}
