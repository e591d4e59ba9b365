package gradient;

import android.graphics.drawable.GradientDrawable;

/** Background drawables of the explore cards. */
public final class GradientUtils {

    private GradientUtils() {
    }

    /**
     * A top-to-bottom gradient of the given colours (one colour gives a plain fill); null for no
     * colours.
     */
    public static GradientDrawable createGradientDrawable(int[] colors) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (colors.length == 1) {
            drawable.setColor(colors[0]);
        } else {
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(colors);
        }
        return drawable;
    }
}
