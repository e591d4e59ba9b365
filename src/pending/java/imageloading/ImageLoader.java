package imageloading;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import m6.g_2;
import m6.h;

public final class ImageLoader {
    public static RequestBuilder<Drawable> loadImage(Context context, String url) {
        // debuggable builds require the loader to be set up from the application first
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            GlideConfig instance = GlideConfig.getInstance();
            if (instance.glideBuilder == null || instance.registry == null) {
                throw new RuntimeException("please init in application first");
            }
        }
        GlideConfig.getInstance().init(context.getApplicationContext());
        RequestBuilder<Drawable> builder = Glide.c(context).c(context).k(url);
        h options = builder.k;
        if (options != null) {
            options.d(GlideFlags.decodeOption, true);
            if (GlideConfig.getInstance().flagOptions != null) {
                options.d(GlideFlags.streamOption, GlideConfig.getInstance().flagOptions);
            }
        } else {
            g_2<Boolean> l = GlideFlags.decodeOption;
        }
        return builder;
    }
}
