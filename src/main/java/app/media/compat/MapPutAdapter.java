/*
 * Provides an invoke dispatch keyed on variant, an extractor factory that returns one MP4
 * extractor, and static helpers for sizes, strings and maps. The constructor drops its two object
 * arguments, so variant is the only state and it affects only invoke.
 */
package app.media.compat;

import com.google.android.recaptcha.internal.zzhh;

import java.util.Map;

public final class MapPutAdapter implements com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.extractor.ExtractorsFactory,
        events.EventQueue.Event {
    public final int variant;

    /**
     * The two object arguments are not stored.
     */
    public MapPutAdapter(int variant, Object first, Object second) {
        this.variant = variant;
    }

    public static int sizeSum(int value, int first, int second) {
        // Plain int addition, so a large total wraps around without any error.
        return zzhh.zzy(value) + first + second;
    }

    public static String appendPair(StringBuilder builder, String first, String second) {
        // The builder is changed in place, and the returned string includes its earlier contents.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** The same as {@link #appendPair}, under the name the workout list's toString uses. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return appendPair(builder, first, second);
    }

    public static void putEntries(String key, String value, Map map, String countKey, int count) {
        // The count is stored as decimal text, for example 3 becomes "3". If countKey equals key,
        // the count replaces the value.
        map.put(key, value);
        map.put(countKey, String.valueOf(count));
    }

    @Override
    public final void invoke(Object element) {
        // 0 selects the AnalyticsListener cast and any other value the PlaybackListener cast; only
        // type and null are checked.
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
    public final com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        // A new array and a new Mp4Extractor are made on each call, so callers never share an
        // extractor instance.
        return new com.google.android.exoplayer2.extractor.Extractor[]{new com.google.android.exoplayer2.extractor.mp4.Mp4Extractor()};
    }
}
