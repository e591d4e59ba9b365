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

import m6.g_2;

import s6.w_2;

import v6.n_2;
import v6.z_2;

import z6.a_2;
import z6.c_2;
import z6.j_2;

public final class GlideConfig {

    public static GlideConfig instance;

    public static synchronized GlideConfig getInstance() {
        if (instance == null) {
            instance = new GlideConfig();
        }
        return instance;
    }

    public Glide glideBuilder;
    public Registry registry;
    public z_2 bitmapLoader;
    public j_2 drawableLoader;
    public ZoeStreamEncoder flagOptions;
    public Resources resources;

    public void init(Context context) {
        if (context == null) {
            return;
        }
        if (glideBuilder != null && registry != null) {
            return;
        }
        this.glideBuilder = Glide.b(context);
        this.registry = glideBuilder.d;
        this.resources = context.getResources();

        registry.g(Drawable.class, new ZoeDrawableDecoder());
        registry.g(c_2.class, new ZoeGifDecoder());
        registry.h(new ZoeStreamHandler(glideBuilder.e));

        if (bitmapLoader == null) {
            Resources resources = context.getResources();
            bitmapLoader = new z_2(new n_2(registry.e(), resources.getDisplayMetrics(),
                    glideBuilder.a, glideBuilder.e), glideBuilder.e);
        }
        if (drawableLoader == null) {
            a_2 gifDecoder = new a_2(context, registry.e(),
                    glideBuilder.a, glideBuilder.e);
            drawableLoader = new j_2(registry.e(), gifDecoder, glideBuilder.e);
        }

        flagOptions = new ZoeStreamEncoder(glideBuilder.e);
        GlideFlags.streamOption = g_2.a(new w_2(glideBuilder.e), "com.dj.FLAG_OF_ENCODER_OPTION");
    }
}
