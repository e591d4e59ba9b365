/*
 * Lazy value producer: a Function0 that keeps one receiver and a selector, and on each invoke()
 * casts the receiver and returns the value that selector calls for. Nothing is cached, so every
 * invoke repeats the lookup or builds a new object.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.Ql;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionProgressListener;

import kotlin.jvm.functions.Function0;

/**
 * Multi-implementation lazy factory: each call site resolves to one of several bodies.
 */
public final class ActivityFactory implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Ql.l((Ql) target);
            case 1: return com.inmobi.media.a2_2.e((com.inmobi.media.a2_2) target);
            case 2: {
                Context ctx = (Context) target;
                // The resource is resolved on every call through the context's current resources,
                // so the text follows that context's configuration at the time of the call.
                return ctx.getString(2131952779);
            }
            default: {
                // Every kind other than 0 to 2 lands here and gets a fresh listener bound to the
                // activity on each invoke.
                MyWorkoutInstructionActivity activity = (MyWorkoutInstructionActivity) target;
                return new MyWorkoutInstructionProgressListener(activity);
            }
        }
    }
}
