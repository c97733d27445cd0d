package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import app.consent.ConsentInfo;
import app.lang.Log2;
import app.privacy.ConsentPrompt;
import app.util.Preferences;

public final class GdprConsentCallback implements ConsentPrompt.DismissListener {
    public final GameActivity activity;

    public GdprConsentCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        GameActivity activity = this.activity;
        int defaultFlag = GameActivity.defaultFlag;
        Log2.checkNotNullParameter(activity, "this$0");
        ConsentInfo form = activity.consentForm;
        boolean isObtained = form != null && form.config.prefs.getInt("consent_status", 0) == 3;

        if (isObtained) {
            Preferences.getInstance();
            Preferences.getPrefs().putBoolean("gdpr_accepted", true).flush();
        }
        activity.showConsentForm();
    }
}
