package app.debug.actions;

import app.compose.KeyedLambda;
import app.composer.RenderContext;
import app.flags.ChangedFlags;
import app.functions.Invokable2;
import kotlin.Unit;
public final class ActionHandler implements Invokable2 {
    public final String label;
    public final KeyedLambda lambda;

    public ActionHandler(final String label, final KeyedLambda lambda, final int arity) {
        this.label = label;
        this.lambda = lambda;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        RenderContext composer = (RenderContext)composerArg;
        int flags = ChangedFlags.interleaveBits(55);
        DebugSections.section(this.label, this.lambda, composer, flags);
        return Unit.INSTANCE;
    }
}
