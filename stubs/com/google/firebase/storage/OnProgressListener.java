// Stand-in for Firebase Storage (com.google.firebase.storage), not served by Maven Central: a
// listener told of the progress of a transfer.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
