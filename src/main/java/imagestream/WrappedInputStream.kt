package imagestream

import java.io.FilterInputStream
import java.io.InputStream

/**
 * Stream of an image or video file of the app's resources as the app reads it for decoding. The
 * native library that decrypts encrypted resource files cannot be had here (see
 * app.lp.decode.Decoder, AoeUtils), so the bytes pass through unchanged: plain files decode as they
 * are.
 */
class WrappedInputStream(source: InputStream) : FilterInputStream(source)
