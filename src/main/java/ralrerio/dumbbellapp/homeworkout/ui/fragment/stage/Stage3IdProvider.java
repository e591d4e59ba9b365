/*
 * Shared singleton zero-argument Kotlin function that always returns the boxed constant 100003L;
 * super(0) gives the Lambda base class an arity of 0.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Stage3IdProvider extends Lambda<java.lang.Long> implements Function0<java.lang.Long> {

    public static final Stage3IdProvider INSTANCE;

    static {
        Stage3IdProvider stage3IdProvider = new Stage3IdProvider();
        INSTANCE = stage3IdProvider;
    }

    public Stage3IdProvider() {
        super(0);
    }

    @Override
    public java.lang.Long invoke() {
        return 100003L;
    }
}
