/*
 * Immutable value for media download settings: a chunk size, a streaming switch and a minimum
 * playable duration on timeout. Instances are compared field by field, while hashCode and toString
 * also fold in a fixed disk clean-up limit that no field stores.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import app.format.LogFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    /**
     * The arguments come in a different order from the fields: the duration first, then the chunk
     * size, then the streaming flag.
     */
    public MediaConfig(double minStreamingPlayableDurationOnTimeoutSecs, int chunkSize, boolean isStreamingEnabled) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MediaConfig)) {
            return false;
        }
        MediaConfig mediaConfig = (MediaConfig) object;
        if (chunkSize != mediaConfig.chunkSize) {
            return false;
        }
        if (isStreamingEnabled != mediaConfig.isStreamingEnabled) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = Double.hashCode(minStreamingPlayableDurationOnTimeoutSecs) + LogFormatter.combineHash(Integer.hashCode(chunkSize) * 31, 31, isStreamingEnabled);
        // The fixed limit adds the same amount to every instance's hash, so it never tells two
        // configs apart.
        return Integer.hashCode(209715200) + (hashCode * 31);
    }

    @NotNull
    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("MediaConfig(chunkSize=");
        sb2.append(chunkSize);
        sb2.append(", isStreamingEnabled=");
        sb2.append(isStreamingEnabled);
        sb2.append(", minStreamingPlayableDurationOnTimeoutSecs=");
        sb2.append(minStreamingPlayableDurationOnTimeoutSecs);
        // This limit text matches the constant hashed in hashCode, and neither reads a field.
        sb2.append(", mediaCacheDiskCleanUpLimit=209715200)");
        return sb2.toString();
    }
}
