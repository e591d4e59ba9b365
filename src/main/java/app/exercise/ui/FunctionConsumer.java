/*
 * Adapts an ErrorIgnoringFunction to an RxJava Consumer by handing each accepted value to it, so
 * each value must be a Throwable or the cast there fails.
 */
package app.exercise.ui;


public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final ErrorIgnoringFunction handler;

    public FunctionConsumer(ErrorIgnoringFunction errorIgnoringFunction) {
        this.handler = errorIgnoringFunction;
    }

    @Override
    public final void accept(Object value) {
        this.handler.invoke(value);
    }
}
