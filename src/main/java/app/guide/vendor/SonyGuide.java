/*
 * Offers protection guidance only, from protect key 1, with a fixed message resource and tag.
 * Auto-start and overlay guidance are not offered, and the launcher check always reports true.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;

import item.ShareItem;

public final class SonyGuide extends GuideConfig implements GuideStrategy {

    public SonyGuide(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {
        ShareItem item = new ShareItem(1, configKey);
        Intent requestPermissionIntent = (Intent) protectIntents.get(1);
        // When key 1 is absent or does not resolve, the prepared item is dropped and null is
        // returned.
        if (GuideConfig.isIntentAvailable(context, requestPermissionIntent)) {
            item.messageRes = 2131559083;
            item.tag = "battery_sony";
            item.type = 1;
            item.intent = requestPermissionIntent;
            requestPermissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return item;
        }
        return null;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        return null;
    }

    // 用户使用的launcher是否为厂商launcher
    @Override
    public final boolean isVendorLauncher(Context context) {
        return true;
    }


    @Override
    public final ShareItem getOverlayIntent(Context context) {
        return null;
    }

}
