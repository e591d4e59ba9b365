package imagesettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Settings of the cover image loads: {@link #init} takes the signature that keys replaced images
 * to the installed app version (so an update loads them anew); null until init ran or when the
 * version cannot be read.
 */
public final class ReplaceSettings {

    private static final ReplaceSettings INSTANCE = new ReplaceSettings();

    private volatile String signature;

    private ReplaceSettings() {
    }

    public static ReplaceSettings get() {
        return INSTANCE;
    }

    public String getSignature() {
        return signature;
    }

    public void init(Context context) {
        if (signature != null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            signature = info.packageName + ":" + info.versionName + ":" + info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            signature = null;
        }
    }
}
