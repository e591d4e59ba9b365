/*
 * One lazily built shared value, created on the first getValue and cached afterward.
 */
package com.moloco.sdk.service_locator;

import app.dispatch.ServiceSupplier2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ServiceHolderJ {
    @NotNull
    public static final Lazy lazyValue = LazyKt.lazy(new ServiceSupplier2(4));
}
