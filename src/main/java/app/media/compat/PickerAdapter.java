/*
 * Bundles several callbacks that share only the variant field, which affects only invoke. invoke
 * checks an AnalyticsListener for variant 0 and otherwise signals onRenderedFirstFrame to a
 * Player.Listener. create returns the direct executor, format passes picker text through
 * FormatterUtils.format and then CipherUtils.decode, and fromBundle rebuilds an AdPlaybackState
 * from keys "1" to "4" through a reflective constructor call.
 */
package app.media.compat;

import android.os.Bundle;

import androidx.appcompat.widget.picker.NumberPickerView;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import ralrerio.dumbbellapp.homeworkout.view.HeightPickerView;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class PickerAdapter implements com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.Bundleable.Creator,
        NumberPickerView.Formatter, com.google.firebase.components.ComponentFactory, events.EventQueue.Event {
    public final int variant;

    public PickerAdapter(int variant) {
        this.variant = variant;
    }

    public PickerAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime snapshot) {
        // The event time is not stored.
        variant = 0;
    }

    public static String appendTextAndInt(int value, String text, StringBuilder builder) {
        // The text comes before the number (the reverse of ListenerAdapter.appendIntAndText), for
        // example (170, "cm: ") appends "cm: 170".
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    public static void applyFormat(com.google.android.exoplayer2.Format.Builder formatBuilder, com.google.android.exoplayer2.extractor.TrackOutput sink) {
        // Builds the Format once and hands that single instance to the sink.
        sink.format(formatBuilder.build());
    }

    @Override
    public final void invoke(Object element) {
        switch(variant) {
            case 0:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener)element).getClass();
                break;
            default:
                ((com.google.android.exoplayer2.Player.Listener)element).onRenderedFirstFrame();
                break;
        }
    }

    @Override public final Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        com.google.firebase.components.Lazy<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
        // The same shared instance is returned on every call, whatever the container.
        return com.google.firebase.concurrent.DirectExecutor.INSTANCE;
    }

    @Override
    public final String format(String raw) {
        int unit = HeightPickerView.DEFAULT_UNIT;
        // The formatter output is the first argument to decode, and the two constant strings are
        // passed unchanged.
        return text.CipherUtils.decode(text.FormatterUtils.format(raw), "Jw==", "pNiEoUyu");
    }

    @Override public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        AdPlaybackState.AdGroup[] playedAdGroups;
        // Key "1" holds one nested bundle per ad group.
        ArrayList<Bundle> adPlaybackStateBundles =
                bundle.getParcelableArrayList(Integer.toString(1, 36));
        // A missing list gives an empty array, not null, so the state always has an ad-group
        // array.
        if (adPlaybackStateBundles == null) {
            playedAdGroups = new AdPlaybackState.AdGroup[0];
        } else {
            // Groups keep their list order; each one is rebuilt by the AdGroup creator from its
            // own bundle.
            playedAdGroups = new AdPlaybackState.AdGroup[adPlaybackStateBundles.size()];
            for (int i = 0; i < adPlaybackStateBundles.size(); i++) {
                playedAdGroups[i] =
                        (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.CREATOR.fromBundle(adPlaybackStateBundles.get(i));
            }
        }
        // When key "2" is missing, the resume position is 0.
        long adResumePositionUs = bundle.getLong(Integer.toString(2, 36), 0);
        // Key "3" falls back to the default shown when absent.
        long contentDurationUs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
        // getInt without a default returns 0 when key "4" is absent.
        int removedAdGroupCount = bundle.getInt(Integer.toString(4, 36));
        return newAdPlaybackState(
                playedAdGroups,
                adResumePositionUs,
                contentDurationUs,
                removedAdGroupCount);
    }

    /**
     * The library's own constructor of AdPlaybackState (no ads id), which is private: its
     * fromBundle builds the state the same way.
     */
    private static AdPlaybackState newAdPlaybackState(AdPlaybackState.AdGroup[] adGroups,
            long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        try {
            // The parameter types must match the constructor exactly, otherwise
            // NoSuchMethodException is thrown and wrapped below.
            java.lang.reflect.Constructor<AdPlaybackState> constructor = AdPlaybackState.class.getDeclaredConstructor(
                    Object.class, AdPlaybackState.AdGroup[].class, long.class, long.class, int.class);
            // Without this call, newInstance would throw IllegalAccessException on the private
            // constructor.
            constructor.setAccessible(true);
            return constructor.newInstance(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
        } catch (ReflectiveOperationException e) {
            // Every reflective failure becomes an unchecked IllegalStateException with the
            // original as its cause, so fromBundle declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
