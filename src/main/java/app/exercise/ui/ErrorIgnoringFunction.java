/*
 * Kotlin one-argument function that casts its argument to Throwable, does nothing with it and
 * returns Unit.
 */
package app.exercise.ui;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

public final class ErrorIgnoringFunction implements Function1 {
    @Override
    public final Object invoke(Object t) {
        Throwable it = (Throwable) t;
        return Unit.INSTANCE;
    }
}
