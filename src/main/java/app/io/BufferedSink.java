/*
 * Extends Sink and WritableByteChannel with typed writes for byte strings, byte ranges, single
 * bytes, decimal longs and UTF-8 text. Each of these returns a BufferedSink, so calls can be
 * chained; writeAll returns a long instead.
 */
package app.io;

import okio.ByteString;

import java.nio.channels.WritableByteChannel;

import org.jetbrains.annotations.NotNull;

public interface BufferedSink
        extends Sink, WritableByteChannel {
    @NotNull
    BufferedSink write(@NotNull ByteString byteString);

    @NotNull
    BufferedSink write(int offset, int byteCount, @NotNull byte[] source);

    long writeAll(@NotNull Source source);

    @NotNull
    BufferedSink writeByte(int value);

    @NotNull
    BufferedSink writeDecimalLong(long value);

    @NotNull
    BufferedSink writeUtf8(@NotNull String string);
}
