/*
 * Destination that takes a byte count from a Buffer and has a Timeout. close and flush are
 * redeclared without throws IOException, so callers need not catch it.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

import org.jetbrains.annotations.NotNull;

public interface Sink extends Closeable, Flushable {
    void write(@NotNull Buffer buffer, long byteCount);

    @Override
    void close();

    @NotNull
    Timeout timeout();

    @Override
    void flush();
}
