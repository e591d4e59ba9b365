// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class k_2 {
    public k_2(Object p0, Object p1, Object p2) { }
    public k_2() { }
    public Scheduler b;
    public static class Scheduler {
        public void schedule(Object task) { }
        public void cancel(Object task) { }
    }
    public Object e;
    public boolean f;
    public k_2 h;
    public k_2 i;
    public Object b(Object p0, Object p1, Object p2) { return null; }
    public Object c() { return null; }
    public Object clear() { return null; }
    public Object d(Object p0) { return null; }
    public Object f() { return null; }
    public Object get() { return null; }
}
