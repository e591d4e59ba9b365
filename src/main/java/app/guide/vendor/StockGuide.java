/*
 * Offers overlay guidance from overlay key 1 and protection guidance from protect key 1. Whichever
 * of these intents resolves gets this app's package name as the "packageName" extra. Auto-start
 * guidance is not offered, and the launcher check always reports true.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;

import item.ShareItem;

public final class StockGuide extends GuideConfig implements GuideStrategy {
    public StockGuide(Context context, String configRef) {
        super(context, configRef);
    }

    @Override
    public final ShareItem getOverlayIntent(Context context) {
        ShareItem shareItem = new ShareItem(0, configKey);
        Intent intent = (Intent) overlayIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, intent)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // addFlags(0) ORs in no bits, so NEW_TASK is the only flag this method adds.
            intent.addFlags(0);
            intent.putExtra("packageName", context.getPackageName());
            // Only the overlay item carries a message resource; the protect item below sets none.
            shareItem.messageRes = 2131559080;
            shareItem.intent = intent;
            shareItem.type = 1;
            return shareItem;
        }
        return null;
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {
        ShareItem shareItem = new ShareItem(1, configKey);
        Intent requestPermissionIntent = (Intent) protectIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, requestPermissionIntent)) {
            requestPermissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            requestPermissionIntent.addFlags(0);
            // The extra is written onto the intent stored in protectIntents, so later calls
            // overwrite it with the same value.
            requestPermissionIntent.putExtra("packageName", context.getPackageName());
            shareItem.intent = requestPermissionIntent;
            shareItem.type = 1;
            return shareItem;
        }
        return null;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        return null;
    }

    @Override
    public final boolean isVendorLauncher(Context context) {
        return true;
    }

}
