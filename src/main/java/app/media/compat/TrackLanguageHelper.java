/*
 * Sets a language region string on a track change event builder, passing it through unchanged.
 */
package app.media.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageHelper {

    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguageRegion(language);
    }
}
