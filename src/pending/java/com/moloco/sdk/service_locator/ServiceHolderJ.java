package com.moloco.sdk.service_locator;

import app.dispatch.ServiceSupplier2;

import kotlin.Lazy;
import lazy.LazyFactory;

import org.jetbrains.annotations.NotNull;

public final class ServiceHolderJ {
    @NotNull
    public static final Lazy lazyValue = LazyFactory.create(new ServiceSupplier2(4));
}
