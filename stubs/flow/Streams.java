// Stand-in for a kotlinx.coroutines flow internal (not public in the library; the renamer named it),
// referenced by a merged supplier case that nothing in the app creates: flow operators.
package flow;

public final class Streams {
    private Streams() {
    }

    /** The flow itself (the operator passes values on unchanged). */
    public static Stream from(Stream source) {
        return source;
    }
}
