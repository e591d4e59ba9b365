package app.debug.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
/**
 * A Compose content function that draws a debug section title from the stored label. The changed
 * flags are fixed at 7, and neither the second argument nor the constructor's arity is used.
 */
public final class SimpleActionHandler implements Function2 {

    public final String label;

    public SimpleActionHandler(final String label, final int arity) {
        this.label = label;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        DebugSectionsKt.DebugSectionTitle(this.label, composer, flags);
        return Unit.INSTANCE;
    }
}
