/*
 * A Glide decoder that turns an InputStream into a GifDrawable only when the request options set
 * GlideFlags.decodeOption to true. Glide calls handles to choose the decoder. decode then wraps
 * the stream in WrappedInputStream and passes it, with the requested size and options, to the
 * shared drawableLoader from GlideConfig.
 */
package app.gif;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import imageloading.GlideConfig;
import imageloading.GlideFlags;

import imagestream.WrappedInputStream;

public final class ZoeGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    @Override
    public final Resource<GifDrawable> decode(InputStream inputStreamObj, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) inputStreamObj;
        try {
            Log.i("ZOE_IMG_LOG", "ZoeGlideGifDecoder decode start");
            WrappedInputStream wrappedStream = new WrappedInputStream(inputStream);
            // Any exception from wrapping or decoding is printed, then rethrown as an IOException
            // that keeps it as the cause.
            return GlideConfig.getInstance().drawableLoader.decode(wrappedStream, width, height, options);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("ZoeGlideGifDecoder Decoder InputStream Exception", e);
        }
    }

    @Override
    public final boolean handles(InputStream inputStreamObj, Options options) {
        InputStream inputStream = (InputStream) inputStreamObj;
        Boolean value = options.get(GlideFlags.decodeOption);
        // A missing option reads as null and counts as false, so the decoder declines unless the
        // flag was set.
        return value != null && value == true;
    }
}
