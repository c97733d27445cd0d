/*
 * Click handler that logs an open_developer_page analytics event with an empty bundle and then
 * opens the developer's store page in whatever app handles a view intent.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public final class DeveloperPageListener implements View.OnClickListener {
    public final MarketDialog owner;

    public DeveloperPageListener(MarketDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final var dialog = owner;
        final Bundle bundle = new Bundle();
        // When analytics is null, only the event is skipped and the page still opens.
        if (dialog.activity.analytics != null) {
            dialog.activity.analytics.logEvent("open_developer_page", bundle);
        }
        dialog.activity.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")
        ));
    }
}
