// Stand-in for an internal class of an unserved SDK (R8-renamed), referenced by a merged runnable that only
// that SDK creates; the app never makes one.
package H3;

public class k_2 {
    public static class a_2 {
        /** The posted step of the SDK's task: nothing to run here. */
        public void a() {
        }
    }
}
