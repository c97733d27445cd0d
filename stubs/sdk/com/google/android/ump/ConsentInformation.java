/*
 * Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry
 * serves: the user's consent status. An update succeeds at once; the device stands for a user in a
 * consent region, so an unknown status becomes REQUIRED. Tests set the status with
 * setConsentStatusForTest.
 */
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public final class ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean updated;

    ConsentInformation() {
    }

    public synchronized void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        // The activity and params are ignored and the failure listener is never called; the real
        // SDK sends the request to the consent server.
        if (consentStatus == ConsentStatus.UNKNOWN) {
            consentStatus = ConsentStatus.REQUIRED;
        }
        updated = true;
        Log.i("UserMessagingPlatform", "consent info updated, status " + consentStatus);
        successListener.onConsentInfoUpdateSuccess();
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    /** A form is there once the consent information has been updated. */
    public synchronized boolean isConsentFormAvailable() {
        return updated;
    }

    /** Test-only: sets the consent status the app will read. */
    public synchronized void setConsentStatusForTest(int status) {
        consentStatus = status;
    }

    synchronized void setConsentStatus(int status) {
        consentStatus = status;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
