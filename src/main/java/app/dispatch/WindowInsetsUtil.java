package app.dispatch;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsUtil {
    public static Insets getNavigationBarInsets(WindowInsets windowInsets) {
        // 2 is the navigation bars inset type
        return windowInsets.getInsets(2);
    }
}
