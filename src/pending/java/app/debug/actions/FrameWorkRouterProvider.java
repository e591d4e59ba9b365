package app.debug.actions;

import com.zaldadex.workout.framework.router.FrameWorkRouter;

import app.functions.Invokable0;
import app.router.core.RouterBase;
import app.router.core.RouterRegistry;
import kotlin.Unit;
public final class FrameWorkRouterProvider implements Invokable0 {
    public final int kind;

    public FrameWorkRouterProvider(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1:
                return Unit.INSTANCE;
            default:
                return (FrameWorkRouter) (RouterBase) RouterRegistry.instance;

        }
    }

}
