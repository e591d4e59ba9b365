// Stand-in for a kotlinx.coroutines flow internal (not public in the library; the renamer named it),
// referenced by a merged supplier case that nothing in the app creates: a flow stage with its configuration.
package flow;

public class StreamStage {
    public final StreamConfig config;
    public final Stream upstream;
    public final Object context;

    public StreamStage(StreamConfig config, Stream upstream, Object context) {
        this.config = config;
        this.upstream = upstream;
        this.context = context;
    }
}
