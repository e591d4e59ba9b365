/*
 * Bundles one target object with an integer kind into a no-argument Kotlin function, so several
 * unrelated deferred actions share one class. invoke casts target according to kind and runs the
 * matching branch. Each kind must be built with its matching target type, since a mismatch only
 * fails with ClassCastException when invoke runs, not at construction. Some branches return Unit,
 * others return a built object.
 */
package app.chain;

import actionedit.WorkoutReplaceAdapter;

import androidx.lifecycle.data.vo.WorkoutVo;

import app.dispatch.ActionMatchFunction;

import app.water.DrinkSettings;

import com.inmobi.media.l1_2;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity.ActivityHolder;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import reminder.ReminderManager;

public final class DeferredAction implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 5 have their own case and any other value falls to
     * the default branch.
     */
    public final int kind;
    public final java.lang.Object target;

    public DeferredAction(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        java.lang.Object obj = target;
        switch (kind) {
            case 0:
                // Kind 0 only resumes the handler's successor, reading next at invoke time so a
                // successor set after this object was built is still used.
                IndexStep next = ((NotificationPermissionHandler) obj).next;
                if (next != null) {
                    next.execute();
                }
                return Unit.INSTANCE;
            case 1:
                return l1_2.a((l1_2) obj);
            case 2:
                int defaultIndex = DebugActivityNew.$stable;
                DrinkSettings drinkSettings = new DrinkSettings(0);
                DebugActivityNew debugActivity = (DebugActivityNew) obj;
                // Builds a reminder manager for the debug screen from a DrinkSettings made with 0
                // and shows its notification with the flag true.
                new ReminderManager(debugActivity, drinkSettings).showNotification(true);
                return Unit.INSTANCE;
            case 3:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 4:
                MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
                MyWorkoutReplaceActivity replaceActivity = (MyWorkoutReplaceActivity) obj;
                WorkoutVo workoutVo = replaceActivity.getViewModel().getWorkoutVo();
                // indexLazy yields a boxed Number, unwrapped here to the int position the adapter
                // is built with.
                int index = ((java.lang.Number) replaceActivity.indexLazy.getValue()).intValue();
                ActivityHolder holder = new ActivityHolder(replaceActivity);
                ActionMatchFunction matchFunction = new ActionMatchFunction(replaceActivity, 1);
                // Kind 4 returns the new adapter rather than Unit, so its callers use invoke as a
                // factory.
                return new WorkoutReplaceAdapter(workoutVo, index, holder, matchFunction);
            case 5:
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(((com.moloco.sdk.internal.ilrd.provider.b_2) obj).e);
            // Every kind other than 0 to 5 lands here, so this branch assumes a c_2 target.
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2 companionRenderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2) obj;
                companionRenderer.j.a(companionRenderer.i);
                companionRenderer.h(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.a_2.a);
                return Unit.INSTANCE;
        }
    }
}
