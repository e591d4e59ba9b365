/*
 * Offers protection guidance from protect key 1, and auto-start guidance from auto key 1 with key
 * 2 as the fallback. Each result is a ShareItem whose type records which key matched. Overlay
 * guidance is not offered, and the launcher check matches the home package against two fixed
 * names.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;

import item.ShareItem;

import app.guide.GuideUtils;

public final class LenovoGuide extends GuideConfig implements GuideStrategy {

    public LenovoGuide(Context context, String key) {
        super(context, key);
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {
        // get protect
        ShareItem item = new ShareItem(1, configKey);
        Intent protectIntent = (Intent) protectIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, protectIntent)) {
            protectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = protectIntent;
            item.type = 1;
            return item;
        }
        return null;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        // Example: if key 1 does not resolve but key 2 does, the item is returned with type 2. If
        // neither resolves, the prepared item is dropped and null is returned.
        ShareItem item = new ShareItem(2, configKey);
        Intent autoIntent = (Intent) autoIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, autoIntent)) {
            autoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = autoIntent;
            item.type = 1;
            return item;
        }
        Intent initiativeDialogIntent = (Intent) autoIntents.get(2);
        if (GuideConfig.isIntentAvailable(context, initiativeDialogIntent)) {
            initiativeDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = initiativeDialogIntent;
            item.type = 2;
            return item;
        }
        return null;
    }

    // 用户使用的launcher是否为厂商launcher
    @Override
    public final boolean isVendorLauncher(Context context) {
        // The result must be non-null, because equals is called on it.
        String homePkgName = GuideUtils.getHomePackageName(context);
        if (homePkgName.equals("com.lenovo.launcher")
                || homePkgName.equals("com.lenovo.security")) {
            return true;
        }
        return false;
    }

    @Override
    public final ShareItem getOverlayIntent(Context context) {
        return null;
    }

}
