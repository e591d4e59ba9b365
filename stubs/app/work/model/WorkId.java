// Stand-in for an internal class of WorkManager (androidx.work.impl, package-private there; the renamer named it),
// referenced by a merged runnable that only WorkManager itself creates: the id of a piece of work.
package app.work.model;

public class WorkId {
    public final String id;

    public WorkId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
