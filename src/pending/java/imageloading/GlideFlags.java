package imageloading;

import java.io.InputStream;

import m6.d_2;
import m6.g_2;

public final class GlideFlags {
    public static final g_2<Boolean> decodeOption = g_2.a(false, "com.google.android.decode.image.ZOE.Glide");
    public static g_2<d_2<InputStream>> streamOption;

}
