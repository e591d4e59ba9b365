// Stand-in for an internal class of an unserved library (a data source; the package and name come from the
// renamer), referenced by a merged loader case that only that library creates; the app never makes one.
package app.source;

public class DataSource {
    public final Object data;

    public DataSource(Object data) {
        this.data = data;
    }
}
