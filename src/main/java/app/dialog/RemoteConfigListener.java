/*
 * Completion callback for a remote config task that fills the market dialog's developer side
 * panel. It reads two visibility flags plus a description and an image URL. It sets the
 * description text and loads the image with Picasso into the developer image view. The section is
 * made visible when either flag is true.
 */
package app.dialog;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvelia.murderking.R;
import com.squareup.picasso.Picasso;

import app.binding.MainLayoutBinding;

/**
 * Fills the developer panel from remote config once the task completes. Nothing changes unless
 * the task is successful.
 */
public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final MarketDialog owner;

    public RemoteConfigListener(FirebaseRemoteConfig remoteConfig, MarketDialog owner) {
        this.remoteConfig = remoteConfig;
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        final var remoteConfig = this.remoteConfig;
        final var owner = this.owner;

        if (task.isSuccessful()) {
            final boolean showDeveloperPage = remoteConfig.getBoolean("show_developer_page");
            final boolean testDeveloperPage = remoteConfig.getBoolean("test_developer_page");

            // The text and image are set whatever the flags say, so they are already filled even
            // while the section stays hidden.
            final String description = remoteConfig.getString("developer_page_desc");
            final String imageUrl = remoteConfig.getString("developer_img_url");

            ((MainLayoutBinding) (owner.getBinding())).sidePanelBinding.developerDescription.setText(description);

            // The placeholder drawable shows until the image loads, and fit() scales the image to
            // the view's bounds.
            Picasso.get().load(imageUrl).placeholder(R.drawable.prison_king).fit().into(((MainLayoutBinding) (owner.getBinding())).sidePanelBinding.developerImage);

            // The section is only ever made visible here, never hidden. For example, show false
            // with test true still shows it.
            if (showDeveloperPage || testDeveloperPage) {
                ((MainLayoutBinding) (owner.getBinding())).sidePanelBinding.developerSection.setVisibility(View.VISIBLE);
            }
        }
    }
}
