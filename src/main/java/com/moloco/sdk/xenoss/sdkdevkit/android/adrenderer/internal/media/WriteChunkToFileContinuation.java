/*
 * Keeps the suspended state of ChunkedMediaDownloaderImpl.writeChunkToFile: a step counter, the
 * resumed result, and saved channel, file and downloader references. Resuming it passes this same
 * object back into the static writeChunkToFile.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloaderImpl", f = "ChunkedMediaDownloader.kt", m = "writeChunkToFile", l = {276, 278})
public final class WriteChunkToFileContinuation extends ContinuationImpl {

    public int state;

    public Object result;

    // These start null and nothing here assigns them, so they hold only what writeChunkToFile
    // stores before suspending.
    public io.ktor.utils.io.i channel;

    public ChunkedMediaDownloaderImpl first;

    public final ChunkedMediaDownloaderImpl owner;

    public File file;

    public WriteChunkToFileContinuation(ChunkedMediaDownloaderImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets just the sign bit, keeping the stored step bits intact.
        this.state |= Integer.MIN_VALUE;
        return ChunkedMediaDownloaderImpl.writeChunkToFile(owner, null, null, this);
    }
}
