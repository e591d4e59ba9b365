/*
 * Lazy value producer: a Function0 that keeps one receiver and a selector, and on invoke either
 * returns a looked-up value, opens a debug screen, builds a video instruction adapter or reads a
 * rendering state. Every call builds or opens anew; nothing is cached between calls.
 */
package app.dispatch;

import static app.params.PushMessageUtilsKt.decodeString;

import android.content.Context;

import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import com.zaldadex.workout.debuglab.DebugAdActivity;
import com.inmobi.media.Ql;

import text.StringConcat;

import kotlin.Pair;
import kotlin.Unit;
import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.reflect.KProperty;

import auth.Logger2;
import org.jetbrains.anko.internals.AnkoInternals;

import androidx.compose.runtime.MutableState;

/**
 * Function0 whose body is picked by a small integer constant bound per call site.
 */
public final class MultiSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public MultiSupplier2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Ql.j((Ql) target);
            case 1: {
                // The started screen gets no extras.
                Pair[] pairs = new Pair[0];
                AnkoInternals.internalStartActivity(
                        (DebugActivityNew) target, DebugAdActivity.class, pairs);
                return Unit.INSTANCE;
            }
            case 2: {
                Context ctx = (Context) target;
                return ctx.getString(2131952831);
            }
            case 3: {
                MyWorkoutInstructionActivity activity = (MyWorkoutInstructionActivity) target;
                // Workout and progress are read from the activity at invoke time.
                WorkoutVo workout = activity.getWorkout();
                int progress = activity.getProgress();
                decodeString("", "");
                List<ActionListVo> dataList = workout.getDataList();
                // The data list handed to the adapter belongs to the workout, so size changes to
                // that list show up in the adapter.
                MyVideoInstructionAdapter adapter = new MyVideoInstructionAdapter(2131558894, dataList);
                adapter.workout = workout;
                adapter.progress = progress;
                // The download flag is read from the shared preferences when the adapter is built,
                // not later.
                adapter.downloadVideoFlag = AppSp.instance.readPref10();
                int cur = ((MyVideoInstructionAdapter) adapter).progress;
                int total = ((MyVideoInstructionAdapter) adapter).workout.getDataList().size();
                ((MyVideoInstructionAdapter) adapter).progress = cur;
                // Converts the percentage into a list position with Math.rint, which rounds half
                // to even: 10 items at 35 gives 3.5 and then 4, while 10 items at 25 gives 2.5 and
                // then 2.
                int val = (int) Math.rint(((double) total * cur) / 100.0D);
                // The log line carries both the stored percentage and the computed start position.
                Logger2.debug(StringConcat.concatWithInts(((MyVideoInstructionAdapter) adapter).progress, val, "--progress--", "--startpos="));
                return adapter;
            }
            default: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a_2 state =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a_2) ((MutableState) target).getValue();
                // Only the b_2 subtype carries a number; any other state, null included, yields 0.
                return (state instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a_2.b_2)
                        ? ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a_2.b_2) state).a
                        : 0;
            }
        }
    }
}
