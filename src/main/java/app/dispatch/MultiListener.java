/*
 * Implements three unrelated callback interfaces in one class and adds small static helpers. It
 * formats picker values by adding an apostrophe, touches each player listener in a ListenerSet
 * event, and sets a global SDK flag when a feature check completes with true. The helpers build a
 * kq, join a long between a prefix and suffix, and log a prefixed value.
 */
package app.dispatch;

import androidx.appcompat.widget.picker.NumberPickerView;

import com.bytedance.sdk.openadsdk.wcx.oq.kq;
import com.inmobi.media.l1_2;
import com.inmobi.media.p9_2;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import sdk.SdkFlags;

public final class MultiListener implements ListenerSet.Event, NumberPickerView.Formatter, com.facebook.internal.FeatureManager.Callback {
    public static kq createKq(String str) {
        kq kqVar = new kq();
        // The string goes to the kq's oq method before the object is returned.
        kqVar.oq(str);
        return kqVar;
    }

    public static String joinWithLong(String prefix, String suffix, long value) {
        // Example: prefix "a", value 5 and suffix "b" give "a5b".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void logValue(String prefix, l1_2 value, p9_2 logger, String tag) {
        // The value is added through StringBuilder.append, so its string form follows it in the
        // message.
        logger.a(tag, new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public final String format(String str) {
        // A picker value "5" is shown as 5 with an apostrophe after it.
        return str + "'";
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).getClass();
    }

    @Override
    public final void onCompleted(boolean z) {
        // A false result leaves SdkFlags.enabled untouched; nothing here sets it back to false.
        if (z) {
            SdkFlags.enabled = true;
        }
    }
}
