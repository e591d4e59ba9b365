// Stand-in for Firebase components' LazySet (com.google.firebase.components), not served: a set
// whose values come from providers; until the set is made (actualSet null) new providers are kept,
// afterwards their values are added directly.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazySet<T> implements Provider<Set<T>> {
    public volatile Set<Provider<T>> providers;
    public volatile Set<T> actualSet = null;

    public LazySet(Collection<Provider<T>> providers) {
        this.providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.providers.addAll(providers);
    }

    @Override
    public Set<T> get() {
        if (actualSet == null) {
            synchronized (this) {
                if (actualSet == null) {
                    Set<T> values = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    for (Provider<T> provider : providers) {
                        values.add(provider.get());
                    }
                    providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    actualSet = values;
                }
            }
        }
        return Collections.unmodifiableSet(actualSet);
    }

    public synchronized void add(Provider<T> newProvider) {
        if (actualSet == null) {
            providers.add(newProvider);
        } else {
            actualSet.add(newProvider.get());
        }
    }
}
