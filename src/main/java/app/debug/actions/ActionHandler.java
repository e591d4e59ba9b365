/*
 * A Compose content function that draws one debug item from the stored label and nested composable
 * lambda, using only the composer argument that is passed in.
 */
package app.debug.actions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ActionHandler implements Function2 {
    public final String label;
    public final ComposableLambdaImpl lambda;

    public ActionHandler(final String label, final ComposableLambdaImpl lambda, final int arity) {
        this.label = label;
        this.lambda = lambda;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // The changed-flags value is fixed at 55 and is not derived from the changedArg passed by
        // the caller.
        int flags = RecomposeScopeImplKt.updateChangedFlags(55);
        DebugSectionsKt.DebugItem(this.label, this.lambda, composer, flags);
        return Unit.INSTANCE;
    }
}
