// Stand-in for a kotlinx.coroutines flow internal (not public in the library; the renamer named it),
// referenced by a merged supplier case that nothing in the app creates: a read-only view of a channel.
package flow;

public class StreamView implements Stream {
    public final flowinternal.StreamChannel channel;

    public StreamView(flowinternal.StreamChannel channel) {
        this.channel = channel;
    }
}
