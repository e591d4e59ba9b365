package app.media.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageSetter {

    /**
     * Callers must run on API 31 or later, where android.media.metrics exists.
     */
    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
