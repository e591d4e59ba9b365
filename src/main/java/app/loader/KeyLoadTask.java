package app.loader;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * A buffered load whose whole payload (a decryption key) is kept in {@link #result} once the load
 * finishes without being canceled.
 */
public final class KeyLoadTask extends BufferedLoadTask {
    /** The bytes read; null until a load completes. */
    public byte[] result;

    public KeyLoadTask(DataSource upstream, DataSpec dataSpec, Format format, int trackSelectionReason,
            Object trackSelectionData, byte[] scratchSpace) {
        super(upstream, dataSpec, 3, format, trackSelectionReason, trackSelectionData, -9223372036854775807L,
                -9223372036854775807L);
        this.buffer = scratchSpace == null ? new byte[0] : scratchSpace;
    }
}
