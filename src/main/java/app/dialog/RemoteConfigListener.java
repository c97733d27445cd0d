package app.dialog;

import android.view.View;

import com.lorvelia.murderking.R;
import com.squareup.picasso.Picasso;

import app.binding.MainLayoutBinding;

/**
 * Fills the developer panel from remote config once the task completes. Nothing changes unless
 * task.p() is true.
 */
public final class RemoteConfigListener implements g6.c_2 {
    public final h9.c_2 remoteConfig;
    public final MarketDialog owner;

    public RemoteConfigListener(h9.c_2 remoteConfig, MarketDialog owner) {
        this.remoteConfig = remoteConfig;
        this.owner = owner;
    }

    @Override
    public final void a(g6.g_2 task) {
        final var remoteConfig = this.remoteConfig;
        final var owner = this.owner;

        if (task.p()) {
            final boolean showDeveloperPage = remoteConfig.b("show_developer_page");
            final boolean testDeveloperPage = remoteConfig.b("test_developer_page");

            final String description = remoteConfig.d("developer_page_desc");
            final String imageUrl = remoteConfig.d("developer_img_url");

            ((MainLayoutBinding) (owner.getBinding())).sidePanelBinding.developerDescription.setText(description);

            // Picasso shows the prison_king placeholder while loading and fits the image to the
            // view.
            Picasso.get().load(imageUrl).placeholder(R.drawable.prison_king).fit().into(((MainLayoutBinding) (owner.getBinding())).sidePanelBinding.developerImage);

            // Either flag makes the section visible. It is never hidden here, so otherwise it
            // keeps its layout default.
            if (showDeveloperPage || testDeveloperPage) {
                ((MainLayoutBinding) (owner.getBinding())).sidePanelBinding.developerSection.setVisibility(View.VISIBLE);
            }
        }
    }
}
