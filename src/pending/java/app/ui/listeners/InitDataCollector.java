/*
 * Handles each selected action emitted for the replace screen. It logs a message, then shows the
 * action icon when a value is present and hides it when the value is null. create makes a fresh
 * instance for each value and stores the value in action. invokeSuspend has no suspension point
 * and always returns Unit.
 */
package app.ui.listeners;

import androidx.lifecycle.data.vo.ActionListVo;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import databinding.ReplaceActivityBinding;

import auth.Logger2;
import app.params.PushMessageUtilsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;
@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$2$2", f = "MyWorkoutReplaceActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class InitDataCollector extends SuspendLambda implements Function2<ActionListVo, Continuation<? super Unit>, Object> {
    public final MyWorkoutReplaceActivity activity;
    // The value being handled, set by create; it may be null when the state has no selected
    // action.
    public Object action;

    public InitDataCollector(MyWorkoutReplaceActivity activity, Continuation<? super InitDataCollector> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InitDataCollector collector = new InitDataCollector(activity, (Continuation<Object>) continuation);
        collector.action = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(ActionListVo actionListVo, Continuation<? super Unit> completion) {
        return ((InitDataCollector) (Object) create(actionListVo, (Continuation<Object>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionListVo action = (ActionListVo) this.action;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Logger2.log(PushMessageUtilsKt.decodeString("", ""));
        MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
        ReplaceActivityBinding binding = activity.getBinding();
        // 8 is View.GONE and 0 is View.VISIBLE, so null hides the icon and frees its space, while
        // any action shows it.
        int i2 = action == null ? 8 : 0;
        binding.actionIcon.setVisibility(i2);
        return Unit.INSTANCE;
    }
}
