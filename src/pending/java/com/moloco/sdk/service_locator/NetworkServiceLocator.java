/*
 * Holds five shared Lazy values. EventServiceFactory reads lazyB as the ProtoConverter and lazyC
 * as the NetworkService, and getSessionStore unwraps lazyA.
 */
package com.moloco.sdk.service_locator;

import app.dispatch.PrefsMapSupplier;
import app.dispatch.ValueSupplier2;

import app.ui.listeners.OnboardingPagesProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.ProtoSupplier;
import com.moloco.sdk.internal.NetworkSupplier;
import com.moloco.sdk.internal.android_context.ContextProvider;
import com.moloco.sdk.internal.services.SessionStore;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UserItem;

import org.jetbrains.annotations.NotNull;

public final class NetworkServiceLocator {
    @NotNull
    public static final Lazy lazyA = LazyKt.lazy(new OnboardingPagesProvider(2));
    @NotNull
    public static final Lazy lazyB = LazyKt.lazy(new ProtoSupplier(1));
    @NotNull
    public static final Lazy lazyC = LazyKt.lazy(new NetworkSupplier(1));
    @NotNull
    public static final Lazy lazyD = LazyKt.lazy(new PrefsMapSupplier(4));
    @NotNull
    public static final Lazy lazyE = LazyKt.lazy(new ValueSupplier2(4));

    /**
     * Builds a new UserItem on every call rather than caching one, around the context from
     * ContextProvider.getContext.
     */
    @NotNull
    public static UserItem createAndroidContextHolder() {
        return new UserItem(ContextProvider.getContext(null));
    }

    @NotNull
    public static SessionStore getSessionStore() {
        // The first call runs lazyA's supplier; later calls return that same SessionStore.
        return (SessionStore) lazyA.getValue();
    }
}
