/*
 * Reads a data spec to its end into a growing buffer and keeps only the bytes read as the result.
 * cancelLoad may be called from another thread: the volatile flag stops the loop before its next
 * read, and a cancelled load stores no result. load writes through a cast to KeyLoadTask, so it
 * requires this instance to be one, and buffer must be set first.
 */
package app.loader;

import java.io.IOException;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import com.google.android.exoplayer2.Format;

public abstract class BufferedLoadTask extends LoadTask {
    public volatile boolean loadCanceled;
    public byte[] buffer;

    @Override
    public final void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public final void load() throws IOException {
        try {
            dataSource.open(chunkType);
            int bytesRead = 0;
            int totalBytes = 0;
            while (bytesRead != -1 && !loadCanceled) {
                byte[] data = buffer;
                // The buffer grows whenever fewer than 16384 bytes are free, so each read has room
                // for a full 16384. Example: a length of 16384 with 10000 read grows to 32768.
                if (data.length < totalBytes + 16384) {
                    buffer = Arrays.copyOf(data, data.length + 16384);
                }
                bytesRead = dataSource.read(buffer, totalBytes, 16384);
                if (bytesRead != -1) {
                    totalBytes += bytesRead;
                }
            }
            if (!loadCanceled) {
                byte[] data = buffer;
                // only the bytes actually read are kept
                ((KeyLoadTask) this).result = Arrays.copyOf(data, totalBytes);
            }
        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }
    }

    public BufferedLoadTask(com.google.android.exoplayer2.upstream.DataSource upstream, DataSpec chunkType, int trackType, Format format, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs) {
        super(upstream, chunkType, trackType, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
    }
}
