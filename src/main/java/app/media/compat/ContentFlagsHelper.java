/*
 * Static wrappers that set a ContentInfo builder's flags and clear a view's render effect by
 * passing null.
 */
package app.media.compat;

import android.view.ContentInfo;
import android.view.View;

public final class ContentFlagsHelper {

    public static void applyFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
