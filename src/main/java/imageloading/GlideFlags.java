/*
 * Request options that ImageLoader sets on each request; streamOption is assigned by
 * GlideConfig.init.
 */
package imageloading;

import java.io.InputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Option;

public final class GlideFlags {
    public static final Option<Boolean> decodeOption = Option.memory("com.google.android.decode.image.ZOE.Glide", false);
    public static Option<Encoder<InputStream>> streamOption;

}
