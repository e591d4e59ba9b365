package viewstyle;

import android.text.TextUtils;

import com.google.protobuf.m_2;
import com.cylalor.explore.view.IconView;

import org.json.JSONObject;

import ui.DisplayUtils;

public final class IconStyle extends m_2 {
    public final String imageUrl;
    public final int[] gradientColors;
    public boolean showShadow = false;
    public float radius = 0f;
    public boolean maxRadius = false;

    public IconStyle(JSONObject json) {
        super(0);
        imageUrl = json.optString("datavalue");
        showShadow = json.has("shadow") && json.optInt("shadow", 0) == 1;
        maxRadius = json.has("all_radius") && json.optInt("all_radius", 0) == 1;
        radius = (float) json.optDouble("radius", 0);
        gradientColors = m_2.h(json.optString("bggradientcolor"));
    }

    public final boolean apply(IconView target, int width, int height) {
        if (target == null) return false;
        target.setShowShadow(showShadow);
        target.setImage(imageUrl);
        if (maxRadius) {
            if (width > 0 && height > 0) {
                target.l = maxRadius;
                if (maxRadius && width > 0 && height > 0) {
                    target.setRadius(Math.min(width, height) / 2);
                }
            } else {
                target.setMaxRadius(maxRadius);
            }
        } else {
            target.setRadius(DisplayUtils.dpToPx(target.getContext(), radius));
        }
        target.setGradient(gradientColors);

        boolean result;
        if (TextUtils.isEmpty(imageUrl) && gradientColors == null) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
