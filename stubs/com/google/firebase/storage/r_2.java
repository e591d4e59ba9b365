// Stand-in for an internal class of the unserved Firebase SDK, referenced by the merged dispatch code; it does nothing.
package com.google.firebase.storage;

public class r_2 {
    public Object a() { return null; }
    public Object b() { return null; }
    public Object g() { return null; }
    public static class a_2 {
        public a_2 onCompleteListener;
        public Exception a() { return null; }
        public Object onComplete(Object p0) { return null; }
    }
}
