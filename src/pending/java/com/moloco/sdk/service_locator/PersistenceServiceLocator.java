/*
 * Holds four shared Lazy values. getPersistentStore and getPersistentTransport unwrap lazyA and
 * lazyD with casts, and EventServiceFactory reads lazyB as its AppService.
 */
package com.moloco.sdk.service_locator;

import dispatch.CoroutineScopeSupplier;
import app.dispatch.ProviderSupplier;
import app.dispatch.SwitchSupplier2;

import providers.AppServiceSupplier;

import concurrency.CoroutineScopeWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import org.jetbrains.annotations.NotNull;

public final class PersistenceServiceLocator {
    /**
     * Each supplier runs once, on the first getValue; loading the class creates only the wrappers.
     */
    @NotNull
    public static final Lazy lazyA = LazyKt.lazy(new CoroutineScopeSupplier(2));
    @NotNull
    public static final Lazy lazyB = LazyKt.lazy(new AppServiceSupplier(2));
    @NotNull
    public static final Lazy lazyC = LazyKt.lazy(new ProviderSupplier(3));
    @NotNull
    public static final Lazy lazyD = LazyKt.lazy(new SwitchSupplier2(4));

    @NotNull
    public static CoroutineScopeWrapper getPersistentStore() {
        return (CoroutineScopeWrapper) lazyA.getValue();
    }

    @NotNull
    public static PersistentTransport getPersistentTransport() {
        // Throws ClassCastException if lazyD's supplier yields something other than a
        // PersistentTransport.
        return (PersistentTransport) lazyD.getValue();
    }
}
