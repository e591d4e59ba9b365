/*
 * Holds one process-wide Lazy whose supplier runs on the first getValue only.
 */
package com.moloco.sdk.service_locator;

import app.dispatch.DefaultSupplier4;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ServiceHolderC {
    @NotNull
    public static final Lazy lazyValue = LazyKt.lazy(new DefaultSupplier4(2));
}
