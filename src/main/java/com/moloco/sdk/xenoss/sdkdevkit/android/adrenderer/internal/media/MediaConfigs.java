/*
 * Shared defaults: chunk size 512000, streaming off, minimum playable duration 1.0.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;

public final class MediaConfigs {

    @NotNull
    public static final MediaConfig defaultMediaConfig = new MediaConfig(1.0d, 512000, false);
}
