// Stand-in for Firebase components' OptionalProvider (com.google.firebase.components), not served: a
// provider whose delegate is set once, later; handlers waiting for it (Deferred.whenAvailable) are told when
// it is set. The fields are public because the app's merged dispatch code (app.dispatch.EventRunnable kind 3)
// holds the body of set(). No Firebase container is built here, so none is ever made.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider<T> implements Provider<T>, Deferred<T> {
    /** The handler that does nothing. */
    public static final Deferred.DeferredHandler<Object> NOOP_HANDLER = provider -> {
    };
    /** The delegate before a provider is set: supplies null. */
    public static final Provider<Object> EMPTY_PROVIDER = () -> null;

    /** The handlers waiting for the provider, chained; null once it is set. */
    public Deferred.DeferredHandler<T> handler;
    public volatile Provider<T> delegate;

    public OptionalProvider(Deferred.DeferredHandler<T> handler, Provider<T> delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalProvider<T> empty() {
        return new OptionalProvider<>((Deferred.DeferredHandler<T>) (Object) NOOP_HANDLER,
                (Provider<T>) EMPTY_PROVIDER);
    }

    @Override
    public T get() {
        return delegate.get();
    }

    @Override
    public void whenAvailable(Deferred.DeferredHandler<T> newHandler) {
        Provider<T> provider = this.delegate;
        if (provider != EMPTY_PROVIDER) {
            newHandler.handle(provider);
            return;
        }
        Provider<T> set = null;
        synchronized (this) {
            provider = delegate;
            if (provider != EMPTY_PROVIDER) {
                set = provider;
            } else {
                final Deferred.DeferredHandler<T> previous = handler;
                handler = p -> {
                    previous.handle(p);
                    newHandler.handle(p);
                };
            }
        }
        if (set != null) {
            newHandler.handle(set);
        }
    }
}
