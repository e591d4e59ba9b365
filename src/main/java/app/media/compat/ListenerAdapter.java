/*
 * Holds a variant that picks which listener type invoke accepts: 0 for AnalyticsListener, any
 * other value for PlaybackListener. The elements are only type- and null-checked. appendIntAndText
 * is a static helper unrelated to that state.
 */
package app.media.compat;

public final class ListenerAdapter implements com.google.android.exoplayer2.util.ListenerSet.Event,
        events.EventQueue.Event {
    public final int variant;

    public ListenerAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime snapshot, int value) {
        variant = 0;
    }

    public ListenerAdapter(analytics.PlaybackListener.Snapshot snapshot, player.PlaybackSettings playbackSettings) {
        // Variant 2 goes to the default branch of invoke.
        variant = 2;
    }

    public static String appendIntAndText(int value, String text, StringBuilder builder) {
        // The number comes before the text, for example (5, " ms") appends "5 ms"; the builder
        // keeps what it held before.
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    @Override
    public final void invoke(Object element) {
        // Variant 0 expects an AnalyticsListener and every other value expects a PlaybackListener;
        // a mismatch throws ClassCastException.
        switch(variant) {
            case 0:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener)element).getClass();
                break;
            default:
                ((analytics.PlaybackListener)element).getClass();
                break;
        }
    }
}
