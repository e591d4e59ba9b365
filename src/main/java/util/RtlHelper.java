package util;

import android.content.Context;

import lib.framework.main.common.locale.RtlUtils;

/** Right-to-left check for the explore screens; the answer comes from the app's {@link RtlUtils}. */
public final class RtlHelper {

    private static final RtlHelper INSTANCE = new RtlHelper();

    private RtlHelper() {
    }

    public static RtlHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the context's language is written right to left. */
    public static boolean isRtl(Context context) {
        return RtlUtils.isRtl(context);
    }
}
