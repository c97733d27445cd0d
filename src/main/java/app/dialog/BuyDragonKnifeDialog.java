/*
 * Offers the dragon knife for purchase in a title-less dialog bound to a GameActivity. onCreate
 * inflates buy_dragon_knife_dialog and makes this object the click handler for both the unlock
 * button and the close image. onClick then branches on the clicked view's id. The unlock path buys
 * blade_of_dragon through the BillingManager and logs an analytics event. The close path resumes
 * the game only when the activity's offerPending flag is set, and then clears that flag. Both
 * paths end in super.dismiss().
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

public final class BuyDragonKnifeDialog extends Dialog implements View.OnClickListener {
    public BillingManager billingManager;
    public AppCompatImageView closeButton;
    public AppCompatButton unlockButton;

    public BuyDragonKnifeDialog(GameActivity gameActivity, BillingManager billingManager) {
        super(gameActivity, R.style.DialogNotFullScreen);
        this.billingManager = billingManager;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView((int) R.layout.buy_dragon_knife_dialog);
        this.unlockButton = (AppCompatButton) findViewById(R.id.btn_unlock);
        this.closeButton = (AppCompatImageView) findViewById(R.id.img_close);
        this.unlockButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_unlock) {
            if (id == R.id.img_close) {
                BillingManager billingManager = this.billingManager;
                // The flag lives on the BillingManager's activity, not on this dialog, so clearing
                // it here changes what any other code reading that activity sees.
                if (billingManager.activity.offerPending) {
                    GameApp.instance.screen.continueGame();
                    billingManager.activity.offerPending = false;
                }
                super.dismiss();
            }
        } else {
            // The buy path leaves offerPending untouched. The purchase starts, the click is logged,
            // then the dialog closes.
            this.billingManager.purchaseProduct("blade_of_dragon");
            // An empty Bundle is passed along with the event, so no parameters are attached.
            Bundle bundle = new Bundle();
            this.billingManager.activity.analytics.logEvent("click_buy_dragon_knife_in_game", bundle);
            super.dismiss();
        }
    }
}
