/*
 * Creates a ContentInfo builder from a clip and its source code, with no further setup.
 */
package app.media.compat;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilderHelper {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
