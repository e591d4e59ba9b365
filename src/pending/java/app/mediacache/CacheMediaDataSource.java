/*
 * Feeds a media player from a cache file that a CacheFileProxy fills, so reads may wait until the
 * requested bytes exist. readAt and getSize both poll under the proxy's lock with short timed
 * waits, giving up once a counter passes 20000. close marks the proxy closed, which ends any
 * waiting read loop, and removes this instance's key from the shared sources map.
 */
package app.mediacache;

import app.videocache.CacheFileProxy;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheMediaDataSource extends MediaDataSource {
    /**
     * Shared by all instances; close removes the entry keyed by the source's sns() value.
     */
    public static final ConcurrentHashMap<String, CacheMediaDataSource> sources = new ConcurrentHashMap();
    public final Context context;
    public final CacheFileProxy fileCache;
    public final com.bykv.vk.openvk.kq.kq.kq.bob.a_2 source;
    /**
     * Integer.MIN_VALUE marks the size as not yet computed.
     */
    public long size = Integer.MIN_VALUE;


    public CacheMediaDataSource(Context context2, com.bykv.vk.openvk.kq.kq.kq.bob.a_2 kz) {
        this.context = context2;
        this.source = kz;
        this.fileCache = new CacheFileProxy(kz);
    }

    @Override
    public final void close() {
        this.source.mxq();
        CacheFileProxy fileCache2 = this.fileCache;
        if (fileCache2 != null) {
            try {
                if (!fileCache2.closed) {
                    fileCache2.randomAccessFile.close();
                }
                File sourceFile = fileCache2.sourceFile;
                if (sourceFile != null) {
                    sourceFile.setLastModified(System.currentTimeMillis());
                }
                File cacheFile = fileCache2.cacheFile;
                if (cacheFile != null) {
                    cacheFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable th) {
            }
            // The proxy is marked closed even if closing or touching the files failed, which also
            // stops readAt's loop.
            fileCache2.closed = true;
        }

        sources.remove(this.source.sns());
    }

    @Override
    public final long getSize() throws IOException {
        // Computed on the first call only; a missing context or an empty mxq() result returns -1
        // without caching it.
        if (this.size == Integer.MIN_VALUE) {
            if (this.context == null) {
                return -1;
            }
            if (TextUtils.isEmpty(this.source.mxq())) {
                return -1;
            }
            CacheFileProxy fileCache2 = this.fileCache;
            long length = -1;
            // An existing cache file gives the length directly; otherwise the loop waits for the
            // proxy to learn the total length or to close.
            if (fileCache2.cacheFile.exists()) {
                fileCache2.totalLength = fileCache2.cacheFile.length();
                length = fileCache2.totalLength;
            } else {
                // Wait until the total length is known or the cache is closed
                synchronized (fileCache2.lock) {
                    int waited = 0;
                    while (true) {
                        if (fileCache2.totalLength != Integer.MIN_VALUE || fileCache2.closed) {
                            length = fileCache2.totalLength;
                            break;
                        }
                        // The counter grows by 15 per pass, so the loop gives up after 1334 passes
                        // (1334 times 15 = 20010), and -1 is cached as the size.
                        waited += 15;
                        try {
                            fileCache2.lock.wait(5);
                        } catch (InterruptedException e) {
                            throw new IOException("total length InterruptException");
                        }
                        if (waited > 20000) {
                            break;
                        }
                    }
                }
            }
            this.size = length;
        }
        return this.size;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size2) throws IOException {
        CacheFileProxy fileCache2 = this.fileCache;
        try {
            // A read exactly at the known total length is end of stream.
            if (position == fileCache2.totalLength) {
                return -1;
            }
            int waited = 0;
            int read = 0;
            while (!fileCache2.closed) {
                synchronized (fileCache2.lock) {
                    File cacheFile = fileCache2.cacheFile;
                    // Bytes readable so far: the cache file's length when it exists, otherwise the
                    // source file's length.
                    long available = cacheFile.exists() ? cacheFile.length() : fileCache2.sourceFile.length();
                    if (position < available) {
                        fileCache2.randomAccessFile.seek(position);
                        read = fileCache2.randomAccessFile.read(buffer, offset, size2);
                    } else {
                        // Data not written yet: wait for the download to catch up
                        waited += 33;
                        // While waiting, the requested position is published in waitingPosition,
                        // and it is reset to -1 afterwards.
                        fileCache2.waitingPosition = position;
                        fileCache2.lock.wait(33);
                        fileCache2.waitingPosition = -1;
                    }
                }
                if (read > 0) {
                    return read;
                }
                // With nothing read, the read fails with IOException when the task's kq() is true,
                // state is not -100, and the data is unfinished or of unknown length.
                if (fileCache2.task.kq() && fileCache2.state != -100 && (!fileCache2.finished || fileCache2.totalLength == -1)) {
                    throw new IOException();
                }
                // Each wait adds 33, so a position that stays unavailable times out after 607
                // waits (607 times 33 = 20031).
                if (waited >= 20000) {
                    throw new SocketTimeoutException();
                }
            }
            // Reached only once the proxy is closed, which reads as end of stream.
            return -1;
        } catch (Throwable th) {
            // Interruptions and other non-IO errors surface as a plain IOException.
            if (th instanceof IOException) {
                throw (IOException) th;
            }
            throw new IOException();
        }
    }
}
