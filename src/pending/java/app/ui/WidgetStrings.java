package app.ui;

import app.dispatch.DataSupplier;

import base.LazyFactory;
import base.LazyValue;
import base.Pair2;

import collection.SetFactory;

import app.params.PushMessageUtilsKt;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class WidgetStrings {

    @NotNull
    public static final WidgetStrings INSTANCE = new WidgetStrings();

    @NotNull
    public static final LazyValue defaultLocale = LazyFactory.lazy(new DataSupplier(2));

    @NotNull
    public static final Set<Pair2<String, String>> languagePairs = SetFactory.setOf(new Pair2[]{
            new Pair2<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair2<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair2<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair2<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", "")),
            new Pair2<>(PushMessageUtilsKt.decodeString("", ""), PushMessageUtilsKt.decodeString("", ""))});

    @NotNull
    public static final String[] labels = new String[]{
            PushMessageUtilsKt.decodeString("", ""),
            PushMessageUtilsKt.decodeString("", ""),
            PushMessageUtilsKt.decodeString("", "")
    };

}
