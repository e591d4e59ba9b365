package app.exercise.ui;

import kotlin.reflect.KProperty;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final ErrorIgnoringFunction handler;

    public FunctionConsumer(ErrorIgnoringFunction errorIgnoringFunction) {
        this.handler = errorIgnoringFunction;
    }

    @Override
    public final void accept(Object value) {
        KProperty<Object>[] properties = MyDoActionFragment.kProperties;
        this.handler.invoke(value);
    }
}
