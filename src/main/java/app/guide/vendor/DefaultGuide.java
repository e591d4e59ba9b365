/*
 * Supplies a fallback strategy in which overlay and auto-start guidance each use the intent stored
 * under key 1 in the maps that GuideConfig loads. Each returns a ShareItem with type 1 when that
 * intent resolves, and null otherwise. Protection guidance is never offered, and the launcher
 * check always reports true.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;

import item.ShareItem;

public final class DefaultGuide extends GuideConfig implements GuideStrategy {
    public DefaultGuide(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    public final ShareItem getOverlayIntent(Context context) {
        // The item is prepared before the check so that it carries category 0 and configKey. If
        // the intent is missing or does not resolve, the item is dropped and null is returned.
        ShareItem shareItem = new ShareItem(0, configKey);
        Intent overlayIntent = (Intent) overlayIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, overlayIntent)) {
            shareItem.type = 1;
            shareItem.intent = overlayIntent;
            // The flag is added to the intent object held in overlayIntents itself, so every later
            // call sees it already set.
            overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return shareItem;
        }

        return null;
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {
        return null;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        ShareItem shareItem = new ShareItem(2, configKey);
        Intent autoSettingIntent = (Intent) autoIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, autoSettingIntent)) {
            shareItem.type = 1;
            shareItem.intent = autoSettingIntent;
            autoSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return shareItem;
        }

        return null;
    }

    @Override
    public final boolean isVendorLauncher(Context context) {
        return true;
    }

}
