/*
 * Builds a new EventTracker on each call, wiring in shared services read from this and other
 * locators' Lazy values, so every tracker shares the same dependencies.
 */
package com.moloco.sdk.service_locator;

import app.dispatch.DefaultSupplier;
import app.dispatch.LazySupplier;
import app.dispatch.ServiceSupplier3;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.services.NetworkService;
import com.moloco.sdk.internal.services.events.EventTracker;

import org.jetbrains.annotations.NotNull;

public final class EventServiceFactory {
    @NotNull
    public static final Lazy lazyA = LazyKt.lazy(new DefaultSupplier(2));
    @NotNull
    public static final Lazy lazyB = LazyKt.lazy(new LazySupplier(1));
    @NotNull
    public static final Lazy lazyC = LazyKt.lazy(new ServiceSupplier3(3));

    @NotNull
    public static EventTracker createEventService() {
        // Java evaluates these arguments left to right, so first use initializes the event
        // service, app service, storage, device info, user tracker, network service, proto
        // converter and core service in that order.
        return new EventTracker(ProviderLocator.getEventService(), (com.moloco.sdk.internal.services.AppService) PersistenceServiceLocator.lazyB.getValue(), ProviderLocator.getStorage(), (com.moloco.sdk.internal.services.DeviceInfoService) ProviderLocator.lazyD.getValue(), (com.moloco.sdk.internal.services.usertracker.UserTrackerService) lazyB.getValue(), (NetworkService) NetworkServiceLocator.lazyC.getValue(), (com.moloco.sdk.internal.services.proto.ProtoConverter) NetworkServiceLocator.lazyB.getValue(), (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService) lazyC.getValue());
    }
}
