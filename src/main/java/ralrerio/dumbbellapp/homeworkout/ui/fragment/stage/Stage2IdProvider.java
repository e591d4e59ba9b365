/*
 * Shared singleton zero-argument Kotlin function that always returns the boxed constant 100002L;
 * super(0) gives the Lambda base class an arity of 0.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Stage2IdProvider extends Lambda<java.lang.Long> implements Function0<java.lang.Long> {

    public static final Stage2IdProvider INSTANCE;

    static {
        Stage2IdProvider stage2IdProvider = new Stage2IdProvider();
        INSTANCE = stage2IdProvider;
    }

    public Stage2IdProvider() {
        super(0);
    }

    @Override
    public java.lang.Long invoke() {
        return 100002L;
    }
}
