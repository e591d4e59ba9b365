package app.exercise.ui;

import kotlin.reflect.KProperty;

public final class FunctionConsumer implements Jh.a_2 {
    public final ErrorIgnoringFunction handler;

    public FunctionConsumer(ErrorIgnoringFunction errorIgnoringFunction) {
        this.handler = errorIgnoringFunction;
    }

    @Override
    public final void a(Object value) {
        KProperty<Object>[] properties = MyDoActionFragment.kProperties;
        this.handler.invoke(value);
    }
}
