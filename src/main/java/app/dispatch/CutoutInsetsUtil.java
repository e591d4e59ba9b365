package app.dispatch;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class CutoutInsetsUtil {
    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        // 128 is the display cutout inset type
        return windowInsets.getInsets(128);
    }
}
