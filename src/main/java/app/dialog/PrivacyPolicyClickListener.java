/*
 * Opens the privacy policy page from a GameOverFragment by starting an ACTION_VIEW intent for a
 * fixed web address, leaving the choice of app to the system.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final GameOverFragment owner;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.owner;
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/privacy-policy")));
    }

    public PrivacyPolicyClickListener(GameOverFragment owner) {
        this.owner = owner;
    }
}
