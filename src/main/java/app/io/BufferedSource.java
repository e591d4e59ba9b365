/*
 * Read-side counterpart that extends Source and ReadableByteChannel: it exposes its Buffer,
 * compares and reads byte strings and UTF-8 lines, requests bytes ahead and selects among Options.
 * readUtf8Line may return null.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BufferedSource
        extends Source, ReadableByteChannel {
    @NotNull
    Buffer buffer();

    boolean rangeEquals(long offset, @NotNull ByteString byteString);

    @NotNull
    ByteString readByteString();

    @Nullable
    String readUtf8Line() throws EOFException;

    boolean request(long byteCount);

    long select(@NotNull Options options);
}
