/*
 * Closable byte source that reads up to byteCount bytes into a Buffer and has a Timeout.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

import org.jetbrains.annotations.NotNull;

public interface Source extends Closeable {
    @NotNull
    Timeout timeout();

    long read(@NotNull Buffer buffer, long byteCount);
}
