/*
 * Shared singleton zero-argument Kotlin function that always returns the boxed constant 100001L;
 * super(0) gives the Lambda base class an arity of 0.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Stage1IdProvider extends Lambda<java.lang.Long> implements Function0<java.lang.Long> {

    public static final Stage1IdProvider INSTANCE;

    static {
        Stage1IdProvider stage1IdProvider = new Stage1IdProvider();
        INSTANCE = stage1IdProvider;
    }

    public Stage1IdProvider() {
        super(0);
    }

    @Override
    public java.lang.Long invoke() {
        return 100001L;
    }
}
