/*
 * Shows the combo purchase offer in a title-less dialog over a GameActivity. onCreate inflates
 * buy_combo_dialog, looks up the buy button and the close image, and makes this object the click
 * handler for both. A buy click asks the BillingManager to purchase item_combo and then closes. A
 * close click first resumes the game and clears offerPending, but only when that flag is set on
 * the BillingManager's activity. The view fields stay null until onCreate runs.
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

public final class BuyComboDialog extends Dialog implements View.OnClickListener {
    public AppCompatButton buyButton;
    public BillingManager billingManager;
    public AppCompatImageView closeButton;

    public BuyComboDialog(GameActivity gameActivity, BillingManager billingManager) {
        super(gameActivity, R.style.DialogNotFullScreen);
        this.billingManager = billingManager;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView((int) R.layout.buy_combo_dialog);
        this.buyButton = (AppCompatButton) findViewById(R.id.btnBuyCombo);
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
        // A click from any view other than btnBuyCombo or img_close falls through both branches
        // and does nothing.
        if (id != R.id.btnBuyCombo) {
            if (id == R.id.img_close) {
                BillingManager billingManager = this.billingManager;
                // With offerPending true, a close resumes play and resets the flag. With it false,
                // the dialog just closes.
                if (billingManager.activity.offerPending) {
                    GameApp.instance.screen.continueGame();
                    billingManager.activity.offerPending = false;
                }
                super.dismiss();
            }
        } else {
            this.billingManager.purchaseProduct("item_combo");
            super.dismiss();
        }
    }
}
