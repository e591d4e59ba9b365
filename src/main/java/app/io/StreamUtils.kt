package app.io

import java.io.InputStream

object StreamUtils {
    /** Reads the stream to its end. */
    @JvmStatic
    fun readBytes(stream: InputStream): ByteArray = stream.readBytes()
}
