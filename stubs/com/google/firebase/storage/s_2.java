// Stand-in for an internal class of the unserved Firebase SDK (its storage task manager, under its
// R8-renamed package), referenced by the merged dispatch code; no task is ever kept, so none is removed.
package com.google.firebase.storage;

public class s_2 {
    public static final s_2 c = new s_2();

    public void a(Object task) {
    }
}
