package app.media.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackMetricsSampleRate {

    /**
     * Callers must run on API 31 or later, where android.media.metrics exists.
     */
    public static void applySampleRate(TrackChangeEvent.Builder metricsBuilder,
                                int sampleRate) {
        metricsBuilder.setAudioSampleRate(sampleRate);
    }
}
