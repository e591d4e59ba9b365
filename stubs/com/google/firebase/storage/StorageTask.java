// Stand-in for Firebase Storage (com.google.firebase.storage), not served by Maven Central: a
// transfer that can be cancelled.
package com.google.firebase.storage;

public abstract class StorageTask {
    public abstract boolean cancel();

    /** The state of the transfer, with the file it is for. */
    public abstract SnapshotBase getSnapshot();

    /** A state of a transfer: the storage file it is for. */
    public static class SnapshotBase {
        private final StorageReference storage;

        public SnapshotBase(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
