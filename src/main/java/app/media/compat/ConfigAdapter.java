/*
 * Collects small string helpers and several callback implementations. Most of the string helpers
 * append the output of PushMessageUtilsKt.decodeString to a caller-owned StringBuilder and return
 * its full contents. The callbacks are independent of one another: invoke only checks its element,
 * onCompleted switches codeless app events on or off, and fromBundle rebuilds a HeartRating from
 * bundle keys "0" to "2". The class keeps no state, so any instance behaves like any other.
 */
package app.media.compat;

import android.os.Bundle;


public final class ConfigAdapter implements com.google.android.exoplayer2.util.ListenerSet.Event, com.facebook.internal.FeatureManager.Callback,
        com.google.android.exoplayer2.Bundleable.Creator, analytics.ActivityLogger.Callback {

    /** Sends an analytics event (name and value) for the given screen. */
    public static void sendEvent(android.content.Context context, String eventName, String eventValue) {
        // Pure pass-through, so whatever ActivityLogger.log does with a null context or null
        // strings applies unchanged.
        analytics.ActivityLogger.log(context, eventName, eventValue);
    }

    /** The builder's text followed by the hidden string (first, second). */
    public static String wrapText(StringBuilder builder, String first, String second) {
        // The builder is changed in place, and the returned string also contains anything appended
        // before the call.
        return builder.append(app.params.PushMessageUtilsKt.decodeString(first, second)).toString();
    }

    /** The same as appendCombined. */
    public static String join(String first, String second, String suffix, StringBuilder builder) {
        return appendCombined(first, second, suffix, builder);
    }

    public static String joinInts(int first, int second, String prefix, String middle) {
        // A new builder is made on each call, for example joinInts(3, 4, "a", "-") gives "a3-4".
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String appendCombined(String first, String second, String suffix, StringBuilder builder) {
        // Decoded text goes first and the suffix second; the caller's builder keeps both, so a
        // reused builder keeps growing.
        builder.append(app.params.PushMessageUtilsKt.decodeString(first, second));
        // The cast selects append(Object); a null suffix is written as the text "null".
        builder.append((Object) suffix);
        return builder.toString();
    }

    /** The same as appendCombined, under the names other callers use. */
    public static String wrap(String first, String second, String suffix, StringBuilder builder) {
        return appendCombined(first, second, suffix, builder);
    }

    public static String appendJoined(String first, String second, String suffix, StringBuilder builder) {
        return appendCombined(first, second, suffix, builder);
    }

    public static String appendAndFinish(String first, String second, String suffix, StringBuilder builder) {
        return appendCombined(first, second, suffix, builder);
    }

    public static void appendAll(String first, String second, String third, StringBuilder builder) {
        // Returns nothing: callers read the result from the builder they passed, in which the
        // three strings appear in argument order.
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    @Override
    public final void invoke(Object element) {
        com.google.android.exoplayer2.Player.Listener settings = (com.google.android.exoplayer2.Player.Listener)element;
        // The cast throws ClassCastException for a non-Player.Listener element, and getClass()
        // throws NullPointerException for null; nothing else is called on the listener.
        settings.getClass();
    }

    @Override
    public final void onCompleted(boolean periodicDataCollectionEnabled) {
        // The enabled flag follows the argument; enable() and disable() set it under the crash shield.
        if (periodicDataCollectionEnabled) {
            com.facebook.appevents.codeless.CodelessManager.enable();
        } else {
            com.facebook.appevents.codeless.CodelessManager.disable();
        }
    }

    @Override public final void onReady() {
        // The app's logger needs no set-up: it takes events as soon as it is set.
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Integer.toString(0, 36) is "0", so the bundle keys here are the decimal digits "0", "1"
        // and "2".
        String logSessionIdString = Integer.toString(0, 36);
        int requestedId = bundle.getInt(logSessionIdString, -1);
        // A missing key yields -1 and fails the check with IllegalArgumentException; only a stored
        // 0 is accepted.
        com.google.android.exoplayer2.util.Assertions.checkArgument(requestedId == 0);
        String nullSessionAllowedString = Integer.toString(1, 36);
        // Key "1" says whether a rating was set; when it is absent, false is used and an unrated
        // HeartRating is returned.
        boolean nullSessionAllowedValue = bundle.getBoolean(nullSessionAllowedString, false);
        // Key "2" is read only for a rated value, for example {"0":0, "1":true, "2":true} gives a
        // rating with the heart set.
        return nullSessionAllowedValue
                ? new com.google.android.exoplayer2.HeartRating(bundle.getBoolean(Integer.toString(2, 36), false))
                : new com.google.android.exoplayer2.HeartRating();
    }
}
