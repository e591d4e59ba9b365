// Stand-in for an internal class of the unserved Firebase SDK, referenced by the merged dispatch code; it does nothing.
package com.google.firebase.storage;

public class u_2 {
    public Listeners e;

    /** Stand-in for the task's listener queue: nothing is ever queued. */
    public static class Listeners {
        public void e(Object p0, Object p1) { }
    }

    public static interface a_2 {
        void e(Object listenerObject, Object snapshotObject);
    }
}
