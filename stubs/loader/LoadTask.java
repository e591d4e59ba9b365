// Stand-in for an internal class of an unserved SDK's resource loader (a load task and the chain to its
// listeners; the package and name come from the renamer), referenced by the merged dispatch code; no task
// is ever made, so no listener is told.
package loader;

import engine.ResourceRequest;

public class LoadTask {
    public final Callback callback = new Callback();

    public static class Callback {
        public final Outer outer = new Outer();
    }

    public static class Outer {
        public final Listeners listeners = new Listeners();
    }

    public static class Listeners {
        public void onLoaded(ResourceRequest request) {
        }
    }
}
