/*
 * Offers protection guidance through a stored intent that is pointed at this app's package, and
 * auto-start guidance from auto keys 1 and then 2. Protection is refused outright for one device
 * model. Overlay guidance is not offered, and the launcher check reads a system property instead
 * of the home app.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import item.ShareItem;

import app.guide.GuideUtils;

public final class OppoGuide extends GuideConfig implements GuideStrategy {

    public OppoGuide(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {
        // The model is compared ignoring case, and before any map lookup, so that model never gets
        // a protection item.
        if (android.os.Build.MODEL.equalsIgnoreCase("OPPO R9tm")) {
            return null;
        }

        // get protect
        ShareItem item = new ShareItem(1, configKey);

        Intent appSettingsIntent = (Intent) protectIntents.get(1);
        // The package URI is attached before the resolvability check, so resolution is tested with
        // the data set. Setting type 1 early has no effect when the intent then fails to resolve,
        // because null is returned.
        if (appSettingsIntent != null) {
            appSettingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            item.type = 1;
        }

        if (GuideConfig.isIntentAvailable(context, appSettingsIntent)) {
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = appSettingsIntent;
            return item;
        }
        return null;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        ShareItem item = new ShareItem(2, configKey);
        // Despite the variable names, both candidates come from the auto map, and the type records
        // the key that matched: 1 or 2.
        Intent protectIntent = (Intent) autoIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, protectIntent)) {
            protectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = protectIntent;
            item.type = 1;
            return item;
        }
        Intent appSettingsIntent = (Intent) autoIntents.get(2);
        if (GuideConfig.isIntentAvailable(context, appSettingsIntent)) {
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = appSettingsIntent;
            item.type = 2;
            return item;
        }
        return null;
    }

    // ColorOS V3 ROM
    @Override
    public final boolean isVendorLauncher(Context context) {
        // Only a property value that starts with V3 counts. getSystemProperty must return non-null
        // for startsWith to run.
        String rom_version_info = GuideUtils.getSystemProperty("ro.build.version.opporom");
        if (rom_version_info.startsWith("V3")) {
            return true;
        }
        return false;
    }

    @Override
    public final ShareItem getOverlayIntent(Context context) {
        return null;
    }

}
