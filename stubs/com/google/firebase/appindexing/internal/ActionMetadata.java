// Stand-in for Firebase App Indexing's internal Action metadata (not served): default metadata.
package com.google.firebase.appindexing.internal;

public class ActionMetadata {
    public ActionMetadata() {
    }
}
