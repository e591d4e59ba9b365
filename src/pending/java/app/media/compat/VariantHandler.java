/*
 * Uses the variant field only in invoke, where 0 checks a ReplaceSettings element and every other
 * value a PlaybackListener. then ignores its input and returns a task already completed with null.
 * loadMidiExtractorConstructor looks up an extractor class by name at run time. The static helpers
 * build sums, strings and maps, or pass five ints to IntCheck.verify.
 */
package app.media.compat;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class VariantHandler implements util.ListenerRegistry.Event, SuccessContinuation, events.EventQueue.Event, plugins.ExtractorRegistry.Loader.ConstructorSupplier {
    // Selects which listener type invoke() handles.
    public final int variant;

    public VariantHandler(int variant) {
        this.variant = variant;
    }

    public VariantHandler(int id, long value, analytics.PlaybackListener.Snapshot snapshot) {
        // The id, value and snapshot are dropped; variant 6 goes to the default branch of invoke.
        variant = 6;
    }

    public VariantHandler(ReplaceSettings.Snapshot snapshot, String name, long first, long second) {
        // The snapshot, name and both longs are dropped, and variant is fixed at 0.
        variant = 0;
    }

    public static int computeSizeSum(int value, int first, int second, int third) {
        // Plain int addition after j_2.X(value); overflow wraps.
        return androidx.datastore.preferences.protobuf.j_2.X(value) + first + second + third;
    }

    public static String joinWithInts(int first, String prefix, String middle, int second, String suffix) {
        // For example (1, "[", ",", 2, "]") gives "[1,2]".
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static HashMap singletonMap(String key, String value) {
        // A new map is made on each call, holding one entry.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void checkValues(int first, int second, int third, int fourth, int fifth) {
        // The values are checked in argument order.
        values.IntCheck.verify(first);
        values.IntCheck.verify(second);
        values.IntCheck.verify(third);
        values.IntCheck.verify(fourth);
        values.IntCheck.verify(fifth);
    }

    @Override
    public final void invoke(Object element) {
        // Only 0 selects ReplaceSettings; every other variant expects a PlaybackListener.
        switch(variant) {
            case 0:
                ((ReplaceSettings)element).getClass();
                break;
            default:
                ((analytics.PlaybackListener)element).getClass();
                break;
        }
    }

    @Override
    public final Task then(Object configResult) {
        // The task is already complete with a null result, so anything chained after it runs
        // without waiting.
        return Tasks.forResult(null);
    }

    @Override
    public final Constructor loadMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Throws ClassNotFoundException when the class is absent, ClassCastException when it is
        // not a plugins.Extractor, and NoSuchMethodException when it has no public no-argument
        // constructor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(plugins.Extractor.class).getConstructor(new Class[0]);
    }
}
