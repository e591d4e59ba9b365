package app.exercise.ui;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function1;

public final class ErrorIgnoringFunction implements Function1 {
    @Override
    public final Object invoke(Object t) {
        Throwable it = (Throwable) t;
        KProperty<Object>[] properties = MyDoActionFragment.kProperties;
        return Unit.INSTANCE;
    }
}
