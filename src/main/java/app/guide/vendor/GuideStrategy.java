/*
 * Four queries each vendor guide answers: auto-start, overlay and protection items, plus a
 * launcher check.
 */
package app.guide.vendor;

import android.content.Context;

import item.ShareItem;

public interface GuideStrategy {
    ShareItem getAutoIntent(Context context);

    ShareItem getOverlayIntent(Context context);

    ShareItem getProtectIntent(Context context);

    boolean isVendorLauncher(Context context);

}
