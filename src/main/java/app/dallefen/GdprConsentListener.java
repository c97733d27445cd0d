/*
 * Completion listener for a remote config task that decides whether to start a GDPR consent
 * request. When the task succeeded, enable_gdpr is true and gdpr_accepted is not yet set, it
 * fetches the activity's ConsentInformation, stores it on the activity for GdprConsentCallback to
 * read later, and requests a consent info update with ConsentInfoListener on success and
 * ResultHolder on failure.
 */
package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;
import prefs.FlagStore;
import app.support.ResultHolder;

public final class GdprConsentListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final GameActivity activity;

    public GdprConsentListener(FirebaseRemoteConfig remoteConfig, GameActivity activity) {
        this.remoteConfig = remoteConfig;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        boolean isEnabled;

        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        GameActivity activity = this.activity;
        int defaultFlag = GameActivity.defaultFlag;
        // Each checkNotNullParameter throws if its value is null, so a null config, activity or
        // task fails here before anything else runs.
        Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Boolean enableGdpr = remoteConfig.getBoolean("enable_gdpr");
            if (enableGdpr != null) {
                isEnabled = enableGdpr;
            } else {
                isEnabled = false;
            }
            // Defaults to false when the key is absent, so a fresh install with GDPR enabled gets
            // a consent request.
            boolean accepted = FlagStore.getBoolean("gdpr_accepted", false);
            if (isEnabled && !accepted) {
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                // Users are not tagged as under the age of consent.
                builder.setTagForUnderAgeOfConsent(false);
                ConsentRequestParameters params = builder.build();
                // Create a ConsentInformation object.
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                // Stored before the request so the dismissal callback reads this same object.
                activity.consentInformation = consentInformation;
                if (consentInformation != null) {
                    ConsentInfoListener successListener = new ConsentInfoListener(activity);
                    ResultHolder failureListener = new ResultHolder();
                    consentInformation.requestConsentInfoUpdate(activity, params,
                            successListener, failureListener);
                }
            }
        }
    }
}
