package app.media.compat;

import android.os.Bundle;

import ralrerio.dumbbellapp.homeworkout.App;

public final class ConfigAdapter implements util.ListenerRegistry.Event, com.facebook.internal.j_2.a_2,
        player.BundleEntity.Factory, analytics.ActivityLogger.Callback {

    /**
     * Example: joinInts(3, 4, "a", "b") gives "a3b4".
     */
    public static String joinInts(int first, int second, String prefix, String middle) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String appendCombined(String first, String second, String suffix, StringBuilder builder) {
        builder.append(strings.TextUtil.combine(first, second));
        // The cast makes a null suffix append as "null".
        builder.append((Object) suffix);
        return builder.toString();
    }

    /**
     * Returns nothing; the result lives only in the caller's builder.
     */
    public static void appendAll(String first, String second, String third, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    @Override
    public final void invoke(Object element) {
        ReplaceSettings settings = (ReplaceSettings)element;
        settings.getClass();
    }

    @Override
    public final void h(boolean periodicDataCollectionEnabled) {
        // The enabled flag follows the argument, but only when ErrorReporter has not disabled
        // SensorState.
        if (periodicDataCollectionEnabled) {
            app.sensor.SensorState this_ = app.sensor.SensorState.INSTANCE;
            if (!safety.ErrorReporter.isDisabled(app.sensor.SensorState.class)) {
                try {
                    app.sensor.SensorState.enabled.set(true);
                } catch(Throwable th) { safety.ErrorReporter.report(app.sensor.SensorState.class, th); }
            }
        } else {
            app.sensor.SensorState this_ = app.sensor.SensorState.INSTANCE;
            if (!safety.ErrorReporter.isDisabled(app.sensor.SensorState.class)) {
                try {
                    app.sensor.SensorState.enabled.set(false);
                } catch(Throwable th) { safety.ErrorReporter.report(app.sensor.SensorState.class, th); }
            }
        }
    }

    @Override public final void onReady() {
        int zero = App.zero;
    }

    @Override
    public final player.BundleEntity fromBundle(Bundle bundle) {
        // Base-36 keys: Integer.toString(0, 36) is "0".
        String logSessionIdString = Integer.toString(0, 36);
        // A missing key yields -1, which fails the check below, so key "0" must be present and
        // equal 0.
        int requestedId = bundle.getInt(logSessionIdString, -1);
        app.widget.Conditions.require(requestedId == 0);
        String nullSessionAllowedString = Integer.toString(1, 36);
        boolean nullSessionAllowedValue = bundle.getBoolean(nullSessionAllowedString, false);
        // Key "2" is read only when key "1" is true; otherwise the no-argument rating is built.
        return nullSessionAllowedValue
                ? new player.ToggleRating(bundle.getBoolean(Integer.toString(2, 36), false))
                : new player.ToggleRating();
    }
}
