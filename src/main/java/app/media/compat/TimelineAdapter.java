/*
 * Holds a variant that picks the listener type invoke checks: 0 for AnalyticsListener, otherwise
 * PlaybackListener. onCompleted turns on the metadata indexer only when given true, inside
 * crash-shield handling. fromBundle rebuilds a live configuration from keys "0" to "4", with
 * defaults for missing keys. The static helpers do arithmetic and string building and use no
 * state.
 */
package app.media.compat;

import android.os.Bundle;

public final class TimelineAdapter implements com.google.android.exoplayer2.util.ListenerSet.Event, com.facebook.internal.FeatureManager.Callback,
        com.google.android.exoplayer2.Bundleable.Creator, events.EventQueue.Event {
    public final int variant;

    public TimelineAdapter() {
        // The no-argument form gets variant 2, which invoke treats like any other non-zero value.
        variant = 2;
    }

    public TimelineAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime snapshot, com.google.android.exoplayer2.source.LoadEventInfo loadInfo, com.google.android.exoplayer2.source.MediaLoadData loadData) {
        variant = 0;
    }

    public TimelineAdapter(analytics.PlaybackListener.Snapshot snapshot, Exception error) {
        // The snapshot and error are not stored; only variant 4 remains.
        variant = 4;
    }

    public static float scaleOffset(float value, float origin, float scale, float offset) {
        // For example (10, 2, 4, 1) gives (10 - 2) / 4 + 1 = 3; a scale of 0 yields an infinity,
        // or NaN when value equals origin.
        return (value - origin) / scale + offset;
    }

    public static String appendWrapped(int value, String prefix, String suffix, StringBuilder builder) {
        // The number sits between prefix and suffix, for example (7, "[", "]") appends "[7]".
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public final void invoke(Object element) {
        // Only 0 selects AnalyticsListener; every other variant expects a PlaybackListener.
        switch(variant) {
            case 0:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener)element).getClass();
                break;
            default:
                ((analytics.PlaybackListener)element).getClass();
                break;
        }
    }

    @Override
    public final void onCompleted(boolean periodicDataCollectionEnabled) {
        // A false flag leaves the indexer untouched; nothing is turned off.
        if (periodicDataCollectionEnabled) {
            com.facebook.appevents.aam.MetadataIndexer this_ = com.facebook.appevents.aam.MetadataIndexer.INSTANCE;
            // Nothing is attempted while the crash shield flags the indexer class.
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.aam.MetadataIndexer.class)) {
                try {
                    try {
                        // An Exception from enable() is caught by the inner handler and not passed
                        // on; other Throwables reach the outer catch and go to handleThrowable.
                        com.facebook.appevents.aam.MetadataIndexer.enable();
                    } catch (Exception e) {
                        com.facebook.internal.Utility utility = com.facebook.internal.Utility.INSTANCE;
                        com.facebook.FacebookSdk sdkSettings = com.facebook.FacebookSdk.INSTANCE;
                    }
                } catch(Throwable th) { com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.aam.MetadataIndexer.class); }
            }
        }
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Keys "0" to "2" are read as longs and keys "3" and "4" as floats; each missing key takes
        // the default shown.
        long windowStartTimeMs = bundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
        long windowEndTimeMs = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
        long elapsedRealtimeEpochOffsetMs = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
        float liveOffsetMs = bundle.getFloat(Integer.toString(3, 36), -3.4028235E38F);
        float targetLiveOffsetMs = bundle.getFloat(Integer.toString(4, 36), -3.4028235E38F);
        // The values go to the constructor in key order, "0" through "4".
        return new com.google.android.exoplayer2.MediaItem.LiveConfiguration(
                windowStartTimeMs,
                windowEndTimeMs,
                elapsedRealtimeEpochOffsetMs,
                liveOffsetMs,
                targetLiveOffsetMs);
    }
}
