// Stand-in for an internal class of an unserved ad SDK (R8-renamed), referenced by a merged runnable; the app never makes one.
package tc;

public class j_2 {
    /** Reports a failure of a task run on its executor. */
    public void j(Exception error) {
    }

    public static class a {
        public j_2 this$0;
    }
}
