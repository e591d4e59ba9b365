/*
 * Resolves protection and auto-start guidance by trying intents from the loaded maps in a fixed
 * priority order and returning the first one that resolves. The static emuiVersion gates two of
 * the auto-start candidates. Overlay guidance is not offered, and the launcher check compares the
 * current home package with two fixed package names.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import item.ShareItem;

import app.guide.GuideUtils;

public final class HuaweiGuide extends GuideConfig implements GuideStrategy {
    /**
     * Callers must set this before calling getAutoIntent. While it keeps its default of 0, the
     * version-gated candidates under keys 5 and 2 are skipped.
     */
    public static int emuiVersion;

    public HuaweiGuide(Context context, String key) {
        super(context, key);
    }


    @Override
    public final ShareItem getProtectIntent(Context context) {

        // Protect items carry category 1. Key 1 is preferred and is the only candidate that also
        // gets a message resource; key 2 is the fallback.
        ShareItem item = new ShareItem(1, configKey);
        Intent intentA = (Intent) protectIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, intentA)) {

            item.messageRes = 2131559079;
            item.type = 1;
            item.intent = intentA;
            intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return item;
        }

        Intent intentB = (Intent) protectIntents.get(2);
        if (GuideConfig.isIntentAvailable(context, intentB)) {

            item.type = 2;
            item.intent = intentB;
            intentB.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return item;
        }
        return null;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        ShareItem shareItem = new ShareItem(2, configKey);
        Intent privateIntent = (Intent) autoIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, privateIntent)) {
            shareItem.type = 1;
            shareItem.intent = privateIntent;
            privateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return shareItem;
        }
        // Key 5 is tried only when emuiVersion is exactly 8, and it comes before key 2. On version
        // 8 a resolvable key 5 wins with type 5; on version 9 it is skipped and key 2 is tried
        // instead.
        Intent batteryIntent = (Intent) autoIntents.get(5);
        if (emuiVersion == 8 && GuideConfig.isIntentAvailable(context, batteryIntent)) {
            shareItem.type = 5;
            shareItem.intent = batteryIntent;
            shareItem.messageRes = 2131559083;
            shareItem.tag = "huawei_battery";
            batteryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return shareItem;
        }
        Intent batteryIntentB = (Intent) autoIntents.get(2);
        if (emuiVersion >= 5 && GuideConfig.isIntentAvailable(context, batteryIntentB)) {
            shareItem.type = 2;
            shareItem.intent = batteryIntentB;
            // Example: with emuiVersion 6 the item has type 2 and no message or tag. With 8 or
            // higher it also gets the fixed message resource and tag.
            if (emuiVersion >= 8) {
                shareItem.messageRes = 2131559083;
                shareItem.tag = "huawei_battery";
            }
            batteryIntentB.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return shareItem;
        }
        Intent autostartIntent = (Intent) autoIntents.get(3);
        if (GuideConfig.isIntentAvailable(context, autostartIntent)) {
            shareItem.type = 3;
            shareItem.intent = autostartIntent;
            autostartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return shareItem;
        }
        Intent intentD = (Intent) autoIntents.get(4);
        if (GuideConfig.isIntentAvailable(context, intentD)) {

            // The key 4 item gets the extra message and tag only on the one device code checked
            // here.
            if ("hwmt7".equals(Build.DEVICE)) {
                shareItem.messageRes = 2131559083;
                shareItem.tag = "huawei_mate7";
            }
            shareItem.type = 4;
            shareItem.intent = intentD;
            intentD.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return shareItem;
        }
        return null;
    }

    @Override
    public final ShareItem getOverlayIntent(Context context) {
        return null;
    }

    @Override
    public final boolean isVendorLauncher(Context context) {
        // getHomePackageName must return a non-null value, because equals is called on its result.
        String homePkgName = GuideUtils.getHomePackageName(context);
        if (homePkgName.equals("com.huawei.android.launcher")
                || homePkgName.equals("com.huawei.android.internal.app")) {
            return true;
        }
        return false;
    }
}
