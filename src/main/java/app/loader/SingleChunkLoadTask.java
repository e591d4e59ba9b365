/*
 * LoadTask with the track type fixed at 1 that also records a chunk length.
 */
package app.loader;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.Format;

public abstract class SingleChunkLoadTask extends LoadTask {
    public final long chunkLength;

    public SingleChunkLoadTask(DataSource upstream, DataSpec chunkType, Format format, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkLength) {
        // The format reaches super before the null check below, which then throws
        // NullPointerException for null.
        super(upstream, chunkType, 1, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
        // format must not be null
        format.getClass();
        this.chunkLength = chunkLength;
    }
}
