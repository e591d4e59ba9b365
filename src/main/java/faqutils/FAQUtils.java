package faqutils;

import android.app.Activity;
import android.content.Context;

import systembar.SystemBarHelper;

/** Status bar colour and analytics events of the FAQ screens (done by the app's {@link SystemBarHelper}). */
public final class FAQUtils {

    private FAQUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        SystemBarHelper.setStatusBarColor(activity, color, darkIcons);
    }

    public static void logEvent(Context context, String eventName, String value) {
        SystemBarHelper.logEvent(context, eventName, value);
    }
}
