// Stand-in for Firebase components (com.google.firebase.components), not served: a value made on
// the first get() by its provider, then kept.
package com.google.firebase.components;

public class Lazy<T> {
    public interface Provider<T> {
        T get();
    }

    private final Provider<T> provider;
    private volatile boolean made;
    private T value;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    public T get() {
        if (!made) {
            synchronized (this) {
                if (!made) {
                    value = provider == null ? null : provider.get();
                    made = true;
                }
            }
        }
        return value;
    }
}
