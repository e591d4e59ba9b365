/*
 * Keeps a variant that picks the listener type invoke checks: 0 means ReplaceSettings and every
 * other value means PlaybackListener. sizeSum and appendLongAndChar are unrelated static helpers.
 */
package app.media.compat;

import com.google.android.gms.internal.fitness.zzgk;

public final class SumEncodedAdapter implements util.ListenerRegistry.Event,
        codec.Selector,
        events.EventQueue.Event {
    public final int variant;

    public SumEncodedAdapter() {
        // The no-argument form gets variant 1.
        variant = 1;
    }

    public SumEncodedAdapter(ReplaceSettings.Snapshot snapshot, boolean flag, int value) {
        variant = 0;
    }

    public SumEncodedAdapter(analytics.PlaybackListener.Snapshot snapshot, counters.DecoderCounters decoderCounters) {
        // Variant 4 goes to the default branch of invoke.
        variant = 4;
    }

    public static int sizeSum(int value, int first, int second, int third) {
        // Plain int addition after zzgk.zzt(value), so overflow wraps.
        return zzgk.zzt(value) + first + second + third;
    }

    public static String appendLongAndChar(StringBuilder builder, long value, char suffix) {
        // For example (42L, 's') appends "42s".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public final void invoke(Object element) {
        // A wrong element type throws ClassCastException, and null throws NullPointerException.
        switch(variant) {
            case 0:
                ((ReplaceSettings)element).getClass();
                break;
            default:
                ((analytics.PlaybackListener)element).getClass();
                break;
        }
    }
}
