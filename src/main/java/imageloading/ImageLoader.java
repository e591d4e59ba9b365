package imageloading;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.Option;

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
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        builder = builder.set(GlideFlags.decodeOption, true);
        if (GlideConfig.getInstance().flagOptions != null) {
            builder = builder.set(GlideFlags.streamOption, GlideConfig.getInstance().flagOptions);
        }
        return builder;
    }

    /** Loads a picture file (a path on disk or a file:///android_asset/ address) like {@link #loadImage}. */
    public static RequestBuilder<Drawable> loadFile(Context context, String path) {
        return loadImage(context, path);
    }
}
