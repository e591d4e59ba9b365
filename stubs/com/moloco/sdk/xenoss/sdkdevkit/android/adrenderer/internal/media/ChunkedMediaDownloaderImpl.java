// Stand-in for the chunked media downloader of the unserved Moloco SDK. No ad media is downloaded
// here: both steps finish at once without writing a file.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class ChunkedMediaDownloaderImpl {

    public static Object downloadFullFile(ChunkedMediaDownloaderImpl downloader, File file, ChunkCache cache, Continuation<?> continuation) {
        return Unit.INSTANCE;
    }

    public static Object writeChunkToFile(ChunkedMediaDownloaderImpl downloader, Object channel, File file, Continuation<?> continuation) {
        return Unit.INSTANCE;
    }
}
