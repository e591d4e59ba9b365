package app.dialogs;

import Zh.I_2;
import app.support.ImmersiveMode;

import android.view.Window;

@gi.f_2(c = "com.zaldadex.workout.framework.widget.FirstWorkoutDialog$onCreate$1$1$1$1", f = "FirstWorkoutDialog.kt", l = {}, m = "invokeSuspend", v = 2)
public final class FirstWorkoutWindowAction extends gi.j_2 implements oi.p_2 {
    public final Window window;

    public FirstWorkoutWindowAction(Window window2, ei.f_2<? super FirstWorkoutWindowAction> $completion) {
        super(2, (ei.f_2) $completion);
        this.window = window2;
    }

    @Override
    public final ei.f_2<I_2> create(Object value, ei.f_2<?> $completion) {
        return (ei.f_2<I_2>) (ei.f_2) new FirstWorkoutWindowAction(this.window, (ei.f_2) $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FirstWorkoutWindowAction) (Object) create((zi.I_2) coroutineScope, (ei.f_2) continuation)).invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        fi.a_2 coroutineSingletons = fi.a_2.COROUTINE_SUSPENDED;
        Zh.s_2.b($result);
        ImmersiveMode.hideSystemBars(this.window);
        return I_2.a;
    }
}
