/*
 * Holds three process-wide Lazy values and a shared SdkState slot. Each Lazy is built by its
 * supplier on the first getValue and reused after that.
 */
package com.moloco.sdk.service_locator;

import app.dispatch.MultiSupplier;
import app.dispatch.ServiceSupplier4;
import app.dispatch.ConfigSupplier2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LazyHolderF {
    @NotNull
    public static final LazyHolderF INSTANCE = new LazyHolderF();
    /**
     * Volatile so a value stored by one thread is seen by readers on other threads; it starts
     * null.
     */
    @Nullable
    public static volatile com.moloco.sdk.internal.SdkState instance = null;

    @NotNull
    public static final Lazy lazyC;
    @NotNull
    public static final Lazy lazyD;
    @NotNull
    public static final Lazy lazyE;
    static {
        lazyC = LazyKt.lazy(new ServiceSupplier4(3));
        lazyD = LazyKt.lazy(new MultiSupplier(4));
        lazyE = LazyKt.lazy(new ConfigSupplier2(5));
    }
}
