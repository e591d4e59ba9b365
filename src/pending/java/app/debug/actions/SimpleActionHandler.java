package app.debug.actions;

import app.composer.RenderContext;
import app.flags.ChangedFlags;
import app.functions.Invokable2;
import kotlin.Unit;
public final class SimpleActionHandler implements Invokable2 {

    public final String label;

    public SimpleActionHandler(final String label, final int arity) {
        this.label = label;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        RenderContext composer = (RenderContext)composerArg;
        int flags = ChangedFlags.interleaveBits(7);
        DebugSections.title(this.label, composer, flags);
        return Unit.INSTANCE;
    }
}
