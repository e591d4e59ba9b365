// Stand-in for a class of the unserved Firebase SDK, referenced by the merged dispatch code; it does nothing.
package com.google.firebase.concurrent;

public class ExecutorsRegistrar {
    public static ExecutorsRegistrar a;
    public static ExecutorsRegistrar b;
    public Object get() { return null; }
}
