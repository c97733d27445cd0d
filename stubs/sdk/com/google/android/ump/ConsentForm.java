/*
 * Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry
 * serves: the consent form. Shown, it is dismissed at once with the user's choice made, so the
 * status becomes OBTAINED.
 */
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public final class ConsentForm {
    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        Log.i("UserMessagingPlatform", "consent form shown and dismissed");
        consentInformation.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        // Called before show returns; the real form calls it later, once the user closes the form.
        dismissedListener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
