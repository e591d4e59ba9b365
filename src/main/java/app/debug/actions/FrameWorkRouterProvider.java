/*
 * A Function0 where kinds 0 and 1 do nothing and return Unit, while any other kind returns the
 * shared Router.instance cast to FrameWorkRouter, which throws if that instance is another type.
 */
package app.debug.actions;

import com.zaldadex.workout.framework.router.FrameWorkRouter;

import kotlin.jvm.functions.Function0;
import routing.BaseRouter;
import routing.Router;
import kotlin.Unit;
public final class FrameWorkRouterProvider implements Function0 {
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
                return (FrameWorkRouter) (BaseRouter) Router.instance;

        }
    }

}
