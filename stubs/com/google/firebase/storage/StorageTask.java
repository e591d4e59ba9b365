// Stand-in for Firebase Storage (com.google.firebase.storage), not served by Maven Central: a
// transfer that can be cancelled.
package com.google.firebase.storage;

public abstract class StorageTask {
    public abstract boolean cancel();
}
