/*
 * Carries cover settings, filled by StyleFactory.parseCoverStyle, and pushes them onto a
 * CoverView; a null target is ignored.
 */
package viewstyle;

import android.text.TextUtils;

import com.cylalor.explore.view.CoverView;

import v7.DimenUtil;

public final class CoverStyle extends StyleBase {
    public String imageUrl;
    public boolean showShadow;
    public int[] gradientColors;
    public float radius;
    public boolean maxRadius;

    public final void apply(CoverView target) {
        if (target == null) return;
        target.setShowShadow(showShadow);
        target.setImage(imageUrl);
        target.setMaxRadius(maxRadius);
        // With maxRadius set, the stored radius is not applied; otherwise it is converted from dp
        // to pixels first.
        if (!maxRadius) {
            target.setRadius(DimenUtil.dpToPx(target.getContext(), radius));
        }
        target.setGradient(gradientColors);
        hasContent();
    }

    /**
     * True when the image URL is non-empty or gradient colors exist.
     */
    public final boolean hasContent() {
        boolean result;
        if (TextUtils.isEmpty(imageUrl) && gradientColors == null) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    public CoverStyle() {
        super(0);
    }
}
