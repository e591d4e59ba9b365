// Stand-in for an internal class of an unserved library (a request for a source's data; the package and name
// come from the renamer), referenced by a merged loader case that only that library creates.
package app.source;

public class SourceRequest {
    public final Object data;

    public SourceRequest(Object data) {
        this.data = data;
    }
}
