package com.facebook;

import android.os.Bundle;

/**
 * Bundle helper for analytics events.
 */
public final class j_2 {
    /** A bundle holding one string. */
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
