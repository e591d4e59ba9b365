// Stand-in for a kotlinx.coroutines flow internal (not public in the library; the renamer named it),
// referenced by a merged supplier case that nothing in the app creates: a state flow holding a value.
package flow;

public class StateStream<T> implements Stream {
    public final T value;

    public StateStream(T value) {
        this.value = value;
    }
}
