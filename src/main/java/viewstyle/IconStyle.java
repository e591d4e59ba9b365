/*
 * Reads icon settings from JSON and applies them to an IconView, reporting whether there is
 * anything to draw.
 */
package viewstyle;

import android.text.TextUtils;

import com.cylalor.explore.view.IconView;

import org.json.JSONObject;

import v7.DimenUtil;

public final class IconStyle extends StyleBase {
    public final String imageUrl;
    public final int[] gradientColors;
    public boolean showShadow = false;
    public float radius = 0f;
    public boolean maxRadius = false;

    /**
     * json must be non-null. The flags are true only for an integer 1 under "shadow" or
     * "all_radius"; a missing "radius" gives 0.
     */
    public IconStyle(JSONObject json) {
        super(0);
        imageUrl = json.optString("datavalue");
        showShadow = json.has("shadow") && json.optInt("shadow", 0) == 1;
        maxRadius = json.has("all_radius") && json.optInt("all_radius", 0) == 1;
        radius = (float) json.optDouble("radius", 0);
        gradientColors = StyleBase.parseGradientColors(json.optString("bggradientcolor"));
    }

    public final boolean apply(IconView target, int width, int height) {
        if (target == null) return false;
        target.setShowShadow(showShadow);
        target.setImage(imageUrl);
        // Full rounding with a known size sets the field directly and a radius of half the shorter
        // side, by integer division: 120 by 81 gives 40. An unknown size falls back to
        // setMaxRadius. Without maxRadius, the dp radius is converted to pixels.
        if (maxRadius) {
            if (width > 0 && height > 0) {
                target.maxRadius = maxRadius;
                if (maxRadius && width > 0 && height > 0) {
                    target.setRadius(Math.min(width, height) / 2);
                }
            } else {
                target.setMaxRadius(maxRadius);
            }
        } else {
            target.setRadius(DimenUtil.dpToPx(target.getContext(), radius));
        }
        target.setGradient(gradientColors);

        boolean result;
        // True when imageUrl is non-empty or gradientColors is non-null.
        if (TextUtils.isEmpty(imageUrl) && gradientColors == null) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
