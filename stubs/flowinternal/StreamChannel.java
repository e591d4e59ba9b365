// Stand-in for a kotlinx.coroutines flow internal (not public in the library; the renamer named it),
// referenced by a merged supplier case that nothing in the app creates: the channel fed by a stage.
package flowinternal;

public class StreamChannel {
    public final flow.StreamStage stage;

    public StreamChannel(flow.StreamStage stage) {
        this.stage = stage;
    }
}
