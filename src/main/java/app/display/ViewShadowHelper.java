/*
 * Sets the color of a view's spot shadow from an int.
 */
package app.display;

import android.view.View;

public final class ViewShadowHelper {
    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
