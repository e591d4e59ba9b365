// Stand-in for a kotlinx.coroutines flow internal (not public in the library; the renamer named it),
// referenced by a merged supplier case that nothing in the app creates: a sharing configuration.
package flow;

public class StreamConfig {
    public final int replay;

    public StreamConfig(int replay) {
        this.replay = replay;
    }
}
