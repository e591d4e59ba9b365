// Stand-in for an internal class of the unserved Firebase SDK, referenced by the merged dispatch code; it does nothing.
package com.google.firebase.storage;

public interface u_2 {
    public static interface a_2 {
    }
}
