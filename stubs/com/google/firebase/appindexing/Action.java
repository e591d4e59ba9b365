// Stand-in for Firebase App Indexing's Action (not served): a user action description.
package com.google.firebase.appindexing;

public interface Action {
}
