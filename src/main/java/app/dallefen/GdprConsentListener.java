package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import app.config.AdsManager;
import app.consent.ConsentComponents;
import app.consent.ConsentInfo;
import app.consent.ConsentUpdateTask;
import app.consent.ConsentUpdater;
import app.lang.Log2;
import app.privacy.ConsentRequest;
import app.support.FlagStore;
import app.support.ResultHolder;
import app.tasks.TaskCompleteListener;
import app.tasks.TaskResult;

public final class GdprConsentListener implements TaskCompleteListener {
    public final AdsManager remoteConfig;
    public final GameActivity activity;

    public GdprConsentListener(AdsManager remoteConfig, GameActivity activity) {
        this.remoteConfig = remoteConfig;
        this.activity = activity;
    }

    @Override
    public final void onComplete(TaskResult task) {
        boolean isEnabled;

        AdsManager remoteConfig = this.remoteConfig;
        GameActivity activity = this.activity;
        int defaultFlag = GameActivity.defaultFlag;
        Log2.checkNotNullParameter(remoteConfig, "$remoteConfig");
        Log2.checkNotNullParameter(activity, "this$0");
        Log2.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Boolean enableGdpr = remoteConfig.getConfigBoolean("enable_gdpr");
            if (enableGdpr != null) {
                isEnabled = enableGdpr;
            } else {
                isEnabled = false;
            }
            boolean accepted = FlagStore.getBoolean("gdpr_accepted", false);
            if (isEnabled && !accepted) {
                ConsentRequest.Builder builder = new ConsentRequest.Builder();
                builder.underAgeOfConsent = false;
                ConsentRequest params = new ConsentRequest(builder);
                // Create a ConsentInformation object.
                ConsentInfo consentInformation = ConsentComponents.get(activity).getConsentInformation();
                activity.consentForm = consentInformation;
                if (consentInformation != null) {
                    com.facebook.login.i_2 successListener = new com.facebook.login.i_2(activity);
                    ResultHolder onGrantedAdUseListener = new ResultHolder();
                    ConsentUpdater updater = consentInformation.updater;
                    updater.executor.execute(new ConsentUpdateTask(updater, activity, params,
                            successListener, onGrantedAdUseListener));
                }
            }
        }
    }
}
