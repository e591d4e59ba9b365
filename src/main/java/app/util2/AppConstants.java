/*
 * Holds a single shared instance and a volatile tag string, both set once in the static
 * initializer. The volatile write makes a later reassignment of tag visible to all threads.
 */
package app.util2;

import app.params.PushMessageUtilsKt;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {

    @NotNull
    public static final AppConstants INSTANCE;

    @NotNull
    public static volatile String tag;

    static {
        PushMessageUtilsKt.decode("", "");
        PushMessageUtilsKt.decode("", "");
        PushMessageUtilsKt.decode("", "");
        INSTANCE = new AppConstants();
        tag = PushMessageUtilsKt.decode("", "");
    }
}
