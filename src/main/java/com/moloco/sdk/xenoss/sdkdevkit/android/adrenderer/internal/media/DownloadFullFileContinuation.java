/*
 * Keeps the suspended state of ChunkedMediaDownloaderImpl.downloadFullFile: a step counter, the
 * resumed result, and saved cache, file and downloader references. Resuming it passes this same
 * object back into the static downloadFullFile.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkCache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloaderImpl", f = "ChunkedMediaDownloader.kt", m = "downloadFullFile", l = {294, 294})
public final class DownloadFullFileContinuation extends ContinuationImpl {

    public int state;

    public Object result;

    // These start null and nothing in this class assigns them, so they hold only what
    // downloadFullFile stores in them.
    public ChunkCache chunkCache;

    public final ChunkedMediaDownloaderImpl owner;

    public File file;

    public ChunkedMediaDownloaderImpl first;

    public DownloadFullFileContinuation(ChunkedMediaDownloaderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step bits already stored in state are kept.
        this.state |= Integer.MIN_VALUE;
        return ChunkedMediaDownloaderImpl.downloadFullFile(owner, null, null, this);
    }
}
