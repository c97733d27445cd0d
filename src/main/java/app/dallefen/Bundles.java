/*
 * Builds a new Bundle on each call, holding one string under the given key, ready for an analytics
 * event.
 */
package app.dallefen;

import android.os.Bundle;

/**
 * Bundle helper for analytics events.
 */
public final class Bundles {
    /** A bundle holding one string. */
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
