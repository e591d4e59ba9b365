package app.media.compat;

import android.os.Bundle;

import androidx.appcompat.widget.picker.NumberPickerView;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import ralrerio.dumbbellapp.homeworkout.view.HeightPickerView;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class PickerAdapter implements util.ListenerRegistry.Event, player.BundleEntity.Factory,
        NumberPickerView.Formatter, components.Factory, events.EventQueue.Event {
    public final int variant;

    /**
     * Any value other than 0 makes invoke() call onRenderedFirstFrame on a PlayerApi.Listener.
     */
    public PickerAdapter(int variant) {
        this.variant = variant;
    }

    public PickerAdapter(ReplaceSettings.Snapshot snapshot) {
        variant = 0;
    }

    public static String appendTextAndInt(int value, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    /**
     * A new FormatInfo is built from the builder on every call; the builder itself is not reset.
     */
    public static void applyFormat(common.FormatInfo.Builder formatBuilder, extract.TrackSink sink) {
        sink.setFormat(new common.FormatInfo(formatBuilder));
    }

    @Override
    public final void invoke(Object element) {
        switch(variant) {
            case 0:
                ((ReplaceSettings)element).getClass();
                break;
            default:
                ((player.PlayerApi.Listener)element).onRenderedFirstFrame();
                break;
        }
    }

    @Override public final Object create(components.Container componentContainer) {
        components.LazyValue<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
        // The scheduler is read but always ignored; callers get the immediate executor.
        return executors.ImmediateExecutor.INSTANCE;
    }

    @Override
    public final String format(String raw) {
        int unit = HeightPickerView.DEFAULT_UNIT;
        // raw is formatted first and then decoded; the decode sees the formatted text, not raw.
        return text.CipherUtils.decode(text.FormatterUtils.format(raw), "Jw==", "pNiEoUyu");
    }

    @Override public final player.BundleEntity fromBundle(Bundle bundle) {
        ads.AdState.Group[] playedAdGroups;
        ArrayList<Bundle> adPlaybackStateBundles =
                bundle.getParcelableArrayList(Integer.toString(1, 36));
        // A missing list gives an empty group array rather than null.
        if (adPlaybackStateBundles == null) {
            playedAdGroups = new ads.AdState.Group[0];
        } else {
            playedAdGroups = new ads.AdState.Group[adPlaybackStateBundles.size()];
            // Groups keep their bundle order, so index i of the array matches entry i of the list.
            for (int i = 0; i < adPlaybackStateBundles.size(); i++) {
                playedAdGroups[i] =
                        (ads.AdState.Group) ads.AdState.Group.CREATOR.fromBundle(adPlaybackStateBundles.get(i));
            }
        }
        // A missing resume position defaults to 0.
        long adResumePositionUs = bundle.getLong(Integer.toString(2, 36), 0);
        // The default -9223372036854775807 is Long.MIN_VALUE + 1, which is kept distinct from any
        // real duration.
        long contentDurationUs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
        // getInt returns 0 when the key is absent.
        int removedAdGroupCount = bundle.getInt(Integer.toString(4, 36));
        return new ads.AdState(
                playedAdGroups,
                adResumePositionUs,
                contentDurationUs,
                removedAdGroupCount);
    }
}
