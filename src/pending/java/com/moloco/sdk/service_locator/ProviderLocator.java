/*
 * Holds seven shared Lazy values. getEventService and getStorage unwrap lazyA and lazyB, and
 * EventServiceFactory reads lazyD as the DeviceInfoService.
 */
package com.moloco.sdk.service_locator;

import app.dispatch.ConstantSupplier;
import app.dispatch.ProviderSupplier2;
import app.dispatch.ServiceSupplier6;
import app.dispatch.ServiceSupplier7;
import dispatch.DeferredSupplier;

import app.ui.listeners.RandomActionSupplier;
import suppliers.ComponentSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.services.StorageService;
import com.moloco.sdk.internal.services.EventService;

import org.jetbrains.annotations.NotNull;

public final class ProviderLocator {
    /**
     * No supplier runs at class load; each runs on its Lazy's first getValue and the result is
     * reused.
     */
    @NotNull
    public static final Lazy lazyA = LazyKt.lazy(new ServiceSupplier6(2));
    @NotNull
    public static final Lazy lazyB = LazyKt.lazy(new ServiceSupplier7(3));
    @NotNull
    public static final Lazy lazyC = LazyKt.lazy(new ComponentSupplier(2));
    @NotNull
    public static final Lazy lazyD = LazyKt.lazy(new RandomActionSupplier(2));
    @NotNull
    public static final Lazy lazyE = LazyKt.lazy(new ProviderSupplier2(5));
    @NotNull
    public static final Lazy lazyF = LazyKt.lazy(new DeferredSupplier(4));
    @NotNull
    public static final Lazy lazyG = LazyKt.lazy(new ConstantSupplier(3));

    @NotNull
    public static EventService getEventService() {
        // Both getters cast without a check, so a supplier of the wrong type fails here with
        // ClassCastException rather than when the Lazy is created.
        return (EventService) lazyA.getValue();
    }

    @NotNull
    public static StorageService getStorage() {
        return (StorageService) lazyB.getValue();
    }
}
