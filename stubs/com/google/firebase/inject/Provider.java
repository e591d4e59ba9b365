// Stand-in for Firebase's com.google.firebase.inject.Provider (Firebase is not served): supplies a value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
