/*
 * Holds two process-wide Lazy values, each built by its supplier on first getValue;
 * getMediaRenderer reads the first and casts it to MediaConfig.
 */
package com.moloco.sdk.service_locator;

import app.dispatch.ServiceCallable;

import app.ui.compose.LazyInitLambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

import org.jetbrains.annotations.NotNull;

public final class MediaServiceLocator {
    /**
     * LazyKt.lazy defaults to synchronized mode, so concurrent first reads still run the supplier
     * only once.
     */
    @NotNull
    public static final Lazy mediaRendererLazy = LazyKt.lazy(new LazyInitLambda(3));
    @NotNull
    public static final Lazy lazyB = LazyKt.lazy(new ServiceCallable(3));

    @NotNull
    public static MediaConfig getMediaRenderer() {
        // mediaRendererLazy must yield a MediaConfig; any other value makes this cast throw
        // ClassCastException.
        return (MediaConfig) mediaRendererLazy.getValue();
    }
}
