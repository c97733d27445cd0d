/*
 * Runs when the consent info update succeeds. It reads activity.consentInformation, so that field
 * must already be set, and asks for the form only when one is available; otherwise it does
 * nothing.
 */
package app.dallefen;

import com.google.android.ump.ConsentInformation;
import com.lorvelia.murderking.GameActivity;

/**
 * Consent information updated: shows the consent form when one is available.
 */
public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final GameActivity activity;

    public ConsentInfoListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.consentInformation.isConsentFormAvailable()) {
            activity.showConsentForm();
        }
    }
}
