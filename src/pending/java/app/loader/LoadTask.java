package app.loader;

import A3.f_2;
import A3.j_2;
import A3.x_2;

import N3.p_2;

import R3.i;

import u3.m_2;

public abstract class LoadTask implements i.d_2 {
    public final x_2 dataSource;
    public final j_2 chunkType;
    public final int trackType;
    public final m_2 format;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long chunkIndex;

    public LoadTask(f_2 upstream, j_2 chunkType, int trackType, m_2 format, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs) {
        // Every read goes through this x_2 wrapper around upstream, never through upstream
        // directly.
        dataSource = new x_2(upstream);
        this.chunkType = chunkType;
        this.trackType = trackType;
        this.format = format;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Each task takes the next value of the shared p_2.c counter, so tasks created later get
        // higher indices.
        chunkIndex = p_2.c.getAndIncrement();
    }
}
