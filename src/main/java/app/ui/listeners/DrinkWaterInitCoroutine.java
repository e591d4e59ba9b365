/*
 * Suspend lambda that loads today's drink count for the water screen and then refreshes it. It is
 * a two-state machine. With label 0 it calls WaterRecordManager.countToday, which may suspend;
 * label 1 resumes with that count in $result. Either path ends by storing the count on the
 * activity, reading the daily goal from WaterTracker settings and calling updateSummary and
 * setupAnimView. A failure in loading the count, or in resuming, is printed, and the UI is then
 * left unchanged.
 */
package app.ui.listeners;

import app.params.PushMessageUtilsKt;

import water.WaterTracker;

import com.zaldadex.workout.waterplan.data.WaterRecordManager;

import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity$initData$3", f = "DrinkWaterActivity.kt", l = 68, m = "invokeSuspend", v = 2)
public final class DrinkWaterInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the activity across the suspension, so state 1 knows which activity receives the
     * count.
     */
    public DrinkWaterActivity currentActivity;
    /**
     * 0 means not started, and 1 means waiting for countToday. Any other value throws
     * IllegalStateException.
     */
    public int label;
    public final DrinkWaterActivity activity;

    public DrinkWaterInitCoroutine(DrinkWaterActivity startData, Continuation<? super DrinkWaterInitCoroutine> $completion) {
        // The arity 2 passed to SuspendLambda matches the two arguments of Function2.
        super(2, (Continuation) $completion);
        this.activity = startData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Each launch gets a new instance with label 0 that shares the same activity.
        return (Continuation<Unit>) (Continuation) new DrinkWaterInitCoroutine(activity, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts p1 to CoroutineScope, so a caller passing anything else gets a ClassCastException.
        return ((DrinkWaterInitCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Loads today's drunk count, then refreshes the summary with the daily goal.
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        DrinkWaterActivity a = activity;
        DrinkWaterActivity target;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            target = currentActivity;
            try {
                // Rethrows a failure carried in $result; catching it here ends the coroutine
                // without touching the UI.
                ResultKt.throwOnFailure($result);
            } catch (Exception e) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
        } else {
            ResultKt.throwOnFailure($result);
            try {
                WaterRecordManager man = WaterRecordManager.instance;
                // Both fields are saved before the call, so a suspension resumes in state 1 with
                // the right activity.
                this.currentActivity = a;
                this.label = 1;
                $result = man.countToday(a, this);
                // A suspended call returns the marker; the coroutine machinery later calls
                // invokeSuspend again with the count as $result.
                if ($result == suspended) {
                    return suspended;
                }
                target = a;
            } catch (Exception e) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
        }
        try {
            // The count arrives boxed as a Number. For example, 3 stored drinks gives drunkCount
            // 3, which updateSummary then shows against the daily goal.
            target.drunkCount = ((Number) $result).intValue();
            int goal = WaterTracker.getInstance(a).getSettings().getDailyGoal();
            DrinkWaterActivity.updateSummary(a, a.drunkCount, goal);
            DrinkWaterActivity.setupAnimView(a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
