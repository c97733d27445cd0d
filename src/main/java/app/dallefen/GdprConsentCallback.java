/*
 * Runs when the consent form is dismissed: it records acceptance in preferences when the
 * activity's ConsentInformation reports OBTAINED, then calls activity.showConsentForm().
 */
package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;
import app.util.Preferences;

public final class GdprConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final GameActivity activity;

    public GdprConsentCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        GameActivity activity = this.activity;
        int defaultFlag = GameActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInformation = activity.consentInformation;
        // A null ConsentInformation counts as not obtained; this callback only ever sets the flag
        // to true and never clears it.
        boolean isObtained = consentInformation != null && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED;

        if (isObtained) {
            Preferences.getInstance();
            Preferences.getPrefs().putBoolean("gdpr_accepted", true).flush();
        }
        // Called on every dismissal, whatever the consent status or form error.
        activity.showConsentForm();
    }
}
