/*
 * Presents the legendary mode purchase in a title-less dialog on a GameActivity. onCreate inflates
 * buy_legendary_mode_dialog and registers this object as the listener of both btnBuy and the close
 * image, so onClick receives both clicks. Buying requests legendary_mode from the BillingManager,
 * logs click_buy_legendary_mode and dismisses without touching offerPending. Closing resumes the
 * game and clears offerPending, but only if that flag was set on the BillingManager's activity.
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

public final class BuyLegendaryModeDialog extends Dialog implements View.OnClickListener {
    public AppCompatButton buyButton;
    public BillingManager billingManager;
    public AppCompatImageView closeButton;

    public BuyLegendaryModeDialog(GameActivity gameActivity, BillingManager billingManager) {
        super(gameActivity, R.style.DialogNotFullScreen);
        this.billingManager = billingManager;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView((int) R.layout.buy_legendary_mode_dialog);
        this.buyButton = (AppCompatButton) findViewById(R.id.btnBuy);
        this.closeButton = (AppCompatImageView) findViewById(R.id.img_close);
        this.buyButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Ids other than btnBuy and img_close leave the dialog open and do nothing.
        if (id != R.id.btnBuy) {
            if (id == R.id.img_close) {
                BillingManager billingManager = this.billingManager;
                if (billingManager.activity.offerPending) {
                    GameApp.instance.screen.continueGame();
                    billingManager.activity.offerPending = false;
                }
                super.dismiss();
            }
        } else {
            this.billingManager.purchaseProduct("legendary_mode");
            // The event is logged with an empty Bundle, so it carries no parameters.
            Bundle bundle = new Bundle();
            this.billingManager.activity.analytics.logEvent("click_buy_legendary_mode", bundle);
            super.dismiss();
        }
    }
}
