package app.loader;

import A3.f_2;
import A3.j_2;

import u3.m_2;

public abstract class SingleChunkLoadTask extends LoadTask {
    public final long chunkLength;

    public SingleChunkLoadTask(f_2 upstream, j_2 chunkType, m_2 format, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkLength) {
        // Track type is always 1; super stores format first, and the check below then rejects a
        // null.
        super(upstream, chunkType, 1, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
        // format must not be null
        format.getClass();
        this.chunkLength = chunkLength;
    }
}
