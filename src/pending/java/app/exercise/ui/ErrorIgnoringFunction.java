package app.exercise.ui;

import Zh.Unit;

import kotlin.reflect.KProperty;

import oi.Function1;

public final class ErrorIgnoringFunction implements Function1 {
    @Override
    public final Object invoke(Object t) {
        Throwable it = (Throwable) t;
        KProperty<Object>[] properties = MyDoActionFragment.kProperties;
        return Unit.INSTANCE;
    }
}
