/*
 * Singleton of string tables filled through PushMessageUtilsKt.decodeString when the class
 * initializes, plus a pair array built lazily on first use.
 */
package app.ui;

import app.dispatch.DataSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.collections.SetsKt;

import app.params.PushMessageUtilsKt;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class WidgetStrings {

    @NotNull
    public static final WidgetStrings INSTANCE = new WidgetStrings();

    /**
     * Built by DataSupplier(2) on the first read of its value and then reused; LazyKt.lazy uses
     * synchronized initialization by default.
     */
    @NotNull
    public static final Lazy<Pair<String, Integer>[]> defaultLocale = LazyKt.lazy(new DataSupplier(2));

    /**
     * setOf keeps equal pairs only once, so the set can hold fewer than the five pairs listed.
     */
    @NotNull
    public static final Set<Pair<String, String>> languagePairs = SetsKt.setOf(new Pair[]{
            new Pair<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", ""))});

    /**
     * Three decoded labels in fixed index order, shared by every reader of this array.
     */
    @NotNull
    public static final String[] labels = new String[]{
            PushMessageUtilsKt.decodeString("", ""),
            PushMessageUtilsKt.decodeString("", ""),
            PushMessageUtilsKt.decodeString("", "")
    };

}
