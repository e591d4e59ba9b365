// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal;

public class MolocoLogger {
    public Object a;
    public static Object debug(Object p0, Object p1) { return null; }
    public static Object info(Object p0, Object p1) { return null; }
    public static Object warn(Object p0, Object p1, Object p2) { return null; }
    public static class a_2 {
        public Object a;
    }
}
