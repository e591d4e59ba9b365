/*
 * Singleton whose releaseDisplayList clears a RenderNode's render effect through
 * PlaybackMetricsHelper; the RenderEffect argument is not read.
 */
package app.display;

import app.media.compat.PlaybackMetricsHelper;

import androidx.compose.ui.graphics.RenderEffect;

import android.graphics.RenderNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RenderNodeUpdater {
    @NotNull
    public static final RenderNodeUpdater INSTANCE = new RenderNodeUpdater();

    public final void releaseDisplayList(@NotNull RenderNode renderNode, @Nullable RenderEffect view) {
        PlaybackMetricsHelper.clearRenderEffect(renderNode);
    }
}
