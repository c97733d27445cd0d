/*
 * Failure listener for the consent info update; it writes one debug line and ignores the
 * FormError's details.
 */
package app.support;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent information could not be updated: the game goes on without asking.
 */
public final class ResultHolder implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.d("GameActivity", "consent info update failed");
    }
}
