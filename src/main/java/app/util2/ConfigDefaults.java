/*
 * A BasePrefs store used through the single DEFAULT instance, built with 0. getPrefName returns
 * title.
 */
package app.util2;

import prefs.BasePrefs;

import app.params.PushMessageUtilsKt;

import org.jetbrains.annotations.NotNull;

public final class ConfigDefaults extends BasePrefs {
    @NotNull
    public static final ConfigDefaults DEFAULT = new ConfigDefaults(0);
    /**
     * Static fields initialize in order, so title is still null while DEFAULT is being
     * constructed.
     */
    @NotNull
    public static final String title = PushMessageUtilsKt.decode("", "");

    public ConfigDefaults(int i) {
        super(i);
    }

    @Override
    @NotNull
    public final String getPrefName() {
        return title;
    }
}
