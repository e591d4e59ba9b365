/*
 * Process-wide registry of five Lazy values, each built by its supplier on the first getValue and
 * cached after that. getServices and getErrorHandler unwrap two of them with a cast.
 */
package com.moloco.sdk.service_locator;

import app.debug.actions.ServiceFactory;
import app.debug.actions.SingletonProvider;
import app.dispatch.ServiceSupplier5;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.ErrorHandlerSupplier;

import org.jetbrains.annotations.NotNull;

public final class CoreServiceLocator {
    /**
     * Loading the class only creates the Lazy wrappers; no supplier runs until its value is first
     * read.
     */
    @NotNull
    public static final Lazy coreLazyA = LazyKt.lazy(new com.moloco.sdk.internal.CoreSupplier(1));
    @NotNull
    public static final Lazy coreLazyB = LazyKt.lazy(new ServiceFactory(2));
    @NotNull
    public static final Lazy servicesLazy = LazyKt.lazy(new SingletonProvider(1));
    @NotNull
    public static final Lazy errorHandlerLazy = LazyKt.lazy(new ErrorHandlerSupplier(1));
    @NotNull
    public static final Lazy coreLazyE = LazyKt.lazy(new ServiceSupplier5(2));

    @NotNull
    public static com.moloco.sdk.internal.services.ServiceRegistry getServices() {
        // The cast throws ClassCastException if the supplier yields another type.
        return (com.moloco.sdk.internal.services.ServiceRegistry) servicesLazy.getValue();
    }

    @NotNull
    public static com.moloco.sdk.internal.error.ErrorHandler getErrorHandler() {
        return (com.moloco.sdk.internal.error.ErrorHandler) errorHandlerLazy.getValue();
    }

}
