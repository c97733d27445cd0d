/*
 * Receives the ads SDK's initialization-complete callback and writes one debug line under the
 * GameActivity tag; the status it is handed is not inspected.
 */
package game.engine.core;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs that the ads SDK has started. */
public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * The listener holds no state, so this one shared instance can serve every initialization
     * call.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("GameActivity", "ads initialized");
    }
}
