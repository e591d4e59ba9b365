// Stand-in for Firebase Storage (com.google.firebase.storage), not served by Maven Central: the
// metadata of a stored file.
package com.google.firebase.storage;

public class StorageMetadata {
    private final String generation;

    StorageMetadata(String generation) {
        this.generation = generation;
    }

    /** The version of the stored file, or null when unknown. */
    public String getGeneration() {
        return generation;
    }
}
