/*
 * Offers overlay guidance from overlay keys 1, 2 and 3 in that order, protection guidance from
 * protect key 1, and auto-start guidance from auto key 1. Each overlay candidate passes this app's
 * package in its own way: key 1 as an extra, key 2 as a package URI with a message resource, and
 * key 3 as both. The launcher check always reports true.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import item.ShareItem;

public final class XiaomiGuide extends GuideConfig implements GuideStrategy {

    public XiaomiGuide(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    public final ShareItem getOverlayIntent(Context context) {
        ShareItem shareItem = new ShareItem(0, configKey);
        Intent intent = (Intent) overlayIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, intent)) {
            // addFlags(0) changes nothing; NEW_TASK on the next line is the only flag added.
            intent.addFlags(0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_pkgname", context.getPackageName());
            shareItem.intent = intent;
            shareItem.type = 1;
            return shareItem;
        }
        Intent secIntent = (Intent) overlayIntents.get(2);
        if (GuideConfig.isIntentAvailable(context, secIntent)) {
            // The package URI is attached only after the resolvability check, so resolution is
            // tested on the intent exactly as configured.
            Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
            secIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            secIntent.setData(packageUri);
            shareItem.messageRes = 2131559081;
            shareItem.intent = secIntent;
            shareItem.type = 2;
            return shareItem;
        }
        Intent thirdIntent = (Intent) overlayIntents.get(3);
        if (GuideConfig.isIntentAvailable(context, thirdIntent)) {
            Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
            thirdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            thirdIntent.setData(packageUri);
            thirdIntent.putExtra("extra_pkgname", context.getPackageName());
            shareItem.intent = thirdIntent;
            shareItem.type = 3;
            return shareItem;
        }
        return null;
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {

        ShareItem item = new ShareItem(1, configKey);
        Intent requestPermissionIntent = (Intent) protectIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, requestPermissionIntent)) {
            // The package name is supplied under two extra names, and the app's display label
            // under a third, all on the stored intent.
            requestPermissionIntent.putExtra("packageName", context.getPackageName());
            requestPermissionIntent.putExtra("package_name", context.getPackageName());
            CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
            requestPermissionIntent.putExtra("package_label", appName);
            item.type = 1;
            item.messageRes = 2131559083;
            item.tag = "xiaomi_battery";
            item.intent = requestPermissionIntent;
            requestPermissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return item;
        }
        return null;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        // Auto items carry category 2, protect items 1 and overlay items 0, the same as in the
        // other guides.
        ShareItem item = new ShareItem(2, configKey);

        Intent autoIntent = (Intent) autoIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, autoIntent)) {
            autoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.type = 1;
            item.intent = autoIntent;
            return item;
        }
        return null;
    }

    // 用户使用的launcher是否为厂商launcher
    @Override
    public final boolean isVendorLauncher(Context context) {
        return true;
    }

}
