package com.facebook.login;

import com.google.android.ump.ConsentInformation;
import com.lorvelia.murderking.GameActivity;

/**
 * Consent information updated: shows the consent form when one is available.
 */
public final class i_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final GameActivity activity;

    public i_2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.consentInformation.isConsentFormAvailable()) {
            activity.showConsentForm();
        }
    }
}
