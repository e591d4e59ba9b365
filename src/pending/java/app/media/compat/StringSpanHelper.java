/*
 * Static text helpers plus three callback roles that share no state. The roles are a listener
 * event that only null-checks, a version extractor that reads the target SDK, and a storage
 * callback that calls a() on its listener.
 */
package app.media.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import platforminfo.LibraryVersion;
import playerutil.ListenerGroup;

public final class StringSpanHelper implements ListenerGroup.Event, com.google.firebase.storage.u_2.a_2,
        LibraryVersion.VersionExtractor {
    public static int computeScaledOffset(int value, int divisor, int offset) {
        // Integer division truncates toward zero before the quotient is doubled. For example,
        // value 7, divisor 2 and offset 1 give 3 + 3 + 1 = 7. A divisor of 0 throws
        // ArithmeticException.
        int quotient = value / divisor;
        return quotient + quotient + offset;
    }

    public static String describeView(View view, String prefix) {
        return new StringBuilder(prefix).append(view).toString();
    }

    public static String appendNumber(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void applyStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        builder.setSpan(new StyleSpan(style), start, end, flags);
    }

    @Override
    public void invoke(Object listener) {
        ((ReplaceSettings) listener).getClass();
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Reports targetSdkVersion as a decimal string, or an empty string when the context has no
        // application info.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void e(Object listenerObject, Object snapshotObject) {
        com.google.firebase.storage.g_2 listener = (com.google.firebase.storage.g_2) listenerObject;
        com.google.firebase.storage.r_2.a_2 snapshot = (com.google.firebase.storage.r_2.a_2) snapshotObject;
        listener.a();
    }
}
