// Stand-in for an internal class of the unserved Moloco SDK (the HTTP client it bundles, under its
// R8-renamed package), referenced by the merged callback code; no client is ever made, so no event is raised.
package eh;

public class a_2 {
    /** The client's event monitor: raising an event reaches no subscriber. */
    public final Monitor j = new Monitor();

    public static class Monitor {
        public void a(Object event) {
        }
    }
}
