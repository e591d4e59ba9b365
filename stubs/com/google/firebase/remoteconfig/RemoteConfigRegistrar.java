// Stand-in for a class of the unserved Firebase SDK, referenced by the merged dispatch code; it does nothing.
package com.google.firebase.remoteconfig;

public class RemoteConfigRegistrar {
    public static Object a(Object p0, Object p1) { return null; }
}
