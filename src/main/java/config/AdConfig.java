package config;

import android.content.Context;

/**
 * Ad timing settings.
 */
public final class AdConfig {
    /** A loaded full-screen ad older than this is dropped instead of shown: 4 hours. */
    public static final long DEFAULT_AD_EXPIRY_MILLIS = 4L * 60L * 60L * 1000L;

    private AdConfig() {
    }

    public static long getAdExpiryMillis(Context context) {
        return DEFAULT_AD_EXPIRY_MILLIS;
    }
}
