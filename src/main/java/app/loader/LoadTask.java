/*
 * Base for chunk loads that stores the request and its track metadata. It wraps the upstream
 * source in a StatsDataSource, so subclasses read through it and the bytes read are counted.
 */
package app.loader;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;

import com.google.android.exoplayer2.source.LoadEventInfo;

import com.google.android.exoplayer2.upstream.Loader;

import com.google.android.exoplayer2.Format;

public abstract class LoadTask implements Loader.Loadable {
    public final StatsDataSource dataSource;
    public final DataSpec chunkType;
    public final int trackType;
    public final Format format;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    /**
     * Holds a fresh id from LoadEventInfo.getNewId, taken once per task when it is constructed,
     * not a position in a stream.
     */
    public final long chunkIndex;

    public LoadTask(DataSource upstream, DataSpec chunkType, int trackType, Format format, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs) {
        dataSource = new StatsDataSource(upstream);
        this.chunkType = chunkType;
        this.trackType = trackType;
        this.format = format;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        chunkIndex = LoadEventInfo.getNewId();
    }
}
