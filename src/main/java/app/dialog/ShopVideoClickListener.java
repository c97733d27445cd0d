/*
 * Shop click handler for a video ad, limited to one play per two minutes through the stored
 * last_shop_video_time. When allowed, it saves the current time, marks the shared
 * VideoResultCallback as coming from the shop, shows the ad on the UI thread and logs an event.
 * Otherwise it shows a GenericDialog asking the player to come back.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.dallefen.BillingManager;
import app.dallefen.VideoResultCallback;
import app.util.Preferences;
import com.lorvelia.murderking.R;

public final class ShopVideoClickListener implements View.OnClickListener {
    public final MarketDialog owner;

    public ShopVideoClickListener(MarketDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final var dialog = owner;
        final BillingManager billingManager = (BillingManager) dialog.listener;

        Preferences.getInstance();
        final long lastVideoPlayTime = Preferences.getPrefs().getLong("last_shop_video_time", 0L);
        // Elapsed milliseconds divided by 1000 and then by 60 give minutes. For example, 90,000 ms
        // gives 1.5, which is under the limit.
        final float minutesSinceLastVideo = (System.currentTimeMillis() - lastVideoPlayTime) / 1000f / 60f;
        // Two minutes must pass between shop videos.
        // Sooner, the player is asked to come back.
        final float minutesBetweenVideos = 2;
        // A stored time of 0 means no shop video was played yet, so the first click passes.
        if (minutesSinceLastVideo >= minutesBetweenVideos || lastVideoPlayTime == 0L) {
            Preferences.getInstance();
            // The time is saved before the ad shows, so the wait counts from the click whether or
            // not the ad finishes.
            Preferences.getPrefs().putLong("last_shop_video_time", System.currentTimeMillis()).flush();
            // fromShop is set on the shared callback before showVideoAd is posted.
            VideoResultCallback.getInstance().fromShop = true;
            billingManager.activity.runOnUiThread(VideoResultCallback.getInstance()::showVideoAd);

            final Bundle bundle = new Bundle();
            billingManager.activity.analytics.logEvent("play_video_in_shop", bundle);
        } else {
            // Any failure while building or showing the notice is swallowed.
            try {
                GenericDialog.GenericDialogArgs args = new GenericDialog.GenericDialogArgs();
                args.context = billingManager.activity;
                args.message = billingManager.activity.getResources().getString(R.string.come_back_2_mins_video);
                GenericDialog alert = new GenericDialog(args);
                alert.setCancelable(true);
                // The back key closes the notice, but a tap outside it does not.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            } catch (Exception ignored) {
            }
        }
    }
}
