/*
 * A strategy that never offers guidance: every settings query returns null and the launcher check
 * returns false. The inherited constructor still loads whatever config the key names.
 */
package app.guide.vendor;

import android.content.Context;

import item.ShareItem;

public final class NoGuide extends GuideConfig implements GuideStrategy {
    public NoGuide(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    public final ShareItem getOverlayIntent(Context context) {
        return null;
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {
        return null;
    }

    @Override
    public final boolean isVendorLauncher(Context context) {
        return false;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        return null;
    }


}
