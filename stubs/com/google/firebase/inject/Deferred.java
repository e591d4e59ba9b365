// Stand-in for Firebase's com.google.firebase.inject.Deferred (Firebase is not served): a value that
// may become available later; here it never does.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
