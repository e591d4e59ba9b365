/*
 * Lazily created singleton that adds custom decoders to the app's Glide registry and keeps stock
 * stream decoders and an encoder on the instance. ImageLoader calls getInstance().init with the
 * application context before every request. init does its work only on the first call with a
 * non-null context. It also fills GlideFlags.streamOption, which stays null until then.
 */
package imageloading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import app.codec.ZoeStreamEncoder;
import app.codec.ZoeStreamHandler;
import app.drawable.ZoeDrawableDecoder;
import app.gif.ZoeGifDecoder;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.model.StreamEncoder;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.StreamGifDecoder;

import java.io.InputStream;

public final class GlideConfig {

    public static GlideConfig instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized GlideConfig getInstance() {
        if (instance == null) {
            instance = new GlideConfig();
        }
        return instance;
    }

    public Glide glideBuilder;
    public Registry registry;
    public StreamBitmapDecoder bitmapLoader;
    public StreamGifDecoder drawableLoader;
    public ZoeStreamEncoder flagOptions;
    public Resources resources;

    public void init(Context context) {
        if (context == null) {
            return;
        }
        // Both fields are assigned together below, so a repeated init returns here and the
        // decoders are not prepended to the registry a second time.
        if (glideBuilder != null && registry != null) {
            return;
        }
        this.glideBuilder = Glide.get(context);
        this.registry = glideBuilder.getRegistry();
        this.resources = context.getResources();

        // prepend puts these decoders ahead of Glide's built-in ones for InputStream sources, so
        // they are tried first for each stream.
        registry.prepend(InputStream.class, Drawable.class, new ZoeDrawableDecoder());
        registry.prepend(InputStream.class, GifDrawable.class, new ZoeGifDecoder());
        registry.register(new ZoeStreamHandler(glideBuilder.getArrayPool()));

        // Stock Glide decoders built from the same pools and header parsers, held on the instance
        // rather than registered.
        if (bitmapLoader == null) {
            Resources resources = context.getResources();
            bitmapLoader = new StreamBitmapDecoder(new Downsampler(registry.getImageHeaderParsers(), resources.getDisplayMetrics(),
                    glideBuilder.getBitmapPool(), glideBuilder.getArrayPool()), glideBuilder.getArrayPool());
        }
        if (drawableLoader == null) {
            ByteBufferGifDecoder gifDecoder = new ByteBufferGifDecoder(context, registry.getImageHeaderParsers(),
                    glideBuilder.getBitmapPool(), glideBuilder.getArrayPool());
            drawableLoader = new StreamGifDecoder(registry.getImageHeaderParsers(), gifDecoder, glideBuilder.getArrayPool());
        }

        flagOptions = new ZoeStreamEncoder(glideBuilder.getArrayPool());
        // Before this line runs, streamOption is null.
        GlideFlags.streamOption = Option.memory("com.dj.FLAG_OF_ENCODER_OPTION", new StreamEncoder(glideBuilder.getArrayPool()));
    }
}
