// Stand-in for an internal class of the unserved Firebase SDK, referenced by the merged callback code; it does nothing.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public static class a_2 {
    }
}
