/*
 * Lazily creates one shared whitelist guide and, on the first init with a non-null context,
 * gathers settings pages from the device's vendor helper: an auto-start page, a battery-protection
 * page and, when the app cannot draw overlays, an overlay page. If the vendor gives no battery
 * page, a generic page built on the standard ignore-battery-optimization settings action is used,
 * but only when GuideUtils.isIntentResolvable accepts that intent. The title is then taken from
 * the first non-null tag among the battery, vendor and overlay pages, in that order. The helper
 * field must already be set when init reaches the generic fallback.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import app.guide.GuideUtils;
import app.guide.vendor.GuideStrategy;
import app.guide.vendor.HuaweiGuide;
import item.ShareItem;

import ralrerio.dumbbellapp.homeworkout.R;
import sharing.ShareOptions;

public final class BatteryWhitelist {
    public static BatteryWhitelist instance;
    public boolean enabled;
    public String name;
    public ShareItem batteryInfo;
    public ShareItem overlayInfo;
    public ShareItem intentInfo;
    public ShareItem vendorInfo;
    public String title;
    public ShareOptions helper;
    /** The page the user last opened from the guide. */
    public ShareItem currentItem;

    /**
     * Creates the instance on the first call with enabled false and no name; every later call
     * returns that same object.
     */
    public static BatteryWhitelist getInstance() {
        if (BatteryWhitelist.instance == null) {
            final BatteryWhitelist instance = new BatteryWhitelist();
            instance.enabled = false;
            instance.name = null;
            BatteryWhitelist.instance = instance;
        }
        return BatteryWhitelist.instance;
    }

    public final void init(final Context context) {
        // The enabled flag makes init run its work at most once, while a null context leaves the
        // flag false so a later call can still try.
        if (this.enabled) {
            return;
        }
        if (context != null) {
            this.enabled = true;
            final GuideStrategy romHelper = GuideUtils.getRomHelper(context);
            this.vendorInfo = romHelper.getAutoIntent(context);
            // The generic page is built only when there is no vendor battery page and the helper
            // is not a HuaweiGuide that already produced an auto-start page.
            if ((this.batteryInfo = romHelper.getProtectIntent(context)) == null && (!(romHelper instanceof HuaweiGuide) || this.vendorInfo == null)) {
                ShareItem batteryInfo = new ShareItem(1, "common");
                batteryInfo.iconRes = R.drawable.basic_048;
                batteryInfo.tag = "battery_common";
                batteryInfo.primary = true;
                final Intent i = new Intent();
                i.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                if (GuideUtils.isIntentResolvable(context, i)) {
                    batteryInfo.intent = i;
                } else {
                    // When nothing resolves the action, batteryInfo ends up null rather than
                    // holding an intent that cannot be started.
                    batteryInfo = null;
                }
                this.batteryInfo = batteryInfo;
                if (batteryInfo != null) {
                    batteryInfo.source = this.helper.source;
                }
            }
            final ShareItem vendorInfo = this.vendorInfo;
            // A vendor page tagged "huawei_battery" replaces any battery page, so batteryInfo is
            // cleared here even if it was set above.
            if (vendorInfo != null && "huawei_battery".equals(vendorInfo.tag)) {
                this.batteryInfo = null;
            }
            if (!Settings.canDrawOverlays(context)) {
                this.overlayInfo = GuideUtils.getRomHelper(context).getOverlayIntent(context);
            }
            final ShareItem batteryInfo2 = this.batteryInfo;
            if (batteryInfo2 != null) {
                final String key = batteryInfo2.tag;
                if (key != null) {
                    this.title = key;
                }
            }
            // Each fallback runs only while the title is still null or empty, so the battery tag
            // beats the vendor tag, which beats the overlay tag; for example, with a null battery
            // tag and a vendor tag "x", the title becomes "x".
            if (TextUtils.isEmpty(this.title)) {
                final ShareItem vendorInfo2 = this.vendorInfo;
                if (vendorInfo2 != null) {
                    final String key2 = vendorInfo2.tag;
                    if (key2 != null) {
                        this.title = key2;
                    }
                }
            }
            if (TextUtils.isEmpty(this.title)) {
                final ShareItem overlayInfo = this.overlayInfo;
                if (overlayInfo != null) {
                    final String key3 = overlayInfo.tag;
                    if (key3 != null) {
                        this.title = key3;
                    }
                }
            }
        }
    }
}
