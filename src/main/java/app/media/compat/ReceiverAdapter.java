/*
 * Each constructor fixes the variant, which picks what invoke accepts: 0 means an
 * AnalyticsListener and every other value a PlaybackListener, and either element is only checked.
 * combine and appendAndLog are unrelated static helpers.
 */
package app.media.compat;

public final class ReceiverAdapter implements com.google.android.exoplayer2.util.ListenerSet.Event,
        events.EventQueue.Event {
    public final int variant;

    public ReceiverAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime snapshot, com.google.android.exoplayer2.Tracks trackInfo) {
        variant = 0;
    }

    public ReceiverAdapter(analytics.PlaybackListener.Snapshot snapshot, int value) {
        // Variant 3 is handled by the default branch of invoke.
        variant = 3;
    }

    public static int combine(int first, int second, int third, int fourth) {
        // Evaluated left to right, for example combine(1, 2, 3, 4) is 1 + 2 - 3 + 4 = 4; int
        // overflow wraps.
        return first + second - third + fourth;
    }

    public static void appendAndLog(StringBuilder builder, String text, String tag) {
        // The builder keeps the appended text, and the whole content, including earlier text, is
        // logged under the tag.
        builder.append(text);
        logging.Logger.INSTANCE.tag(tag).log(builder.toString());
    }

    @Override
    public final void invoke(Object element) {
        // A wrong element type throws ClassCastException, and null throws NullPointerException.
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
