package app.ui.listeners;

import androidx.lifecycle.data.vo.ActionListVo;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import databinding.ReplaceActivityBinding;

import log.Logger2;

import app.params.PushMessageUtilsKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.DebugMetadata;

import suspend.SuspendLambda;

import functions.Function2;

import base.ResultUtils;

import base.UnitValue;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$2$2", f = "MyWorkoutReplaceActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class InitDataCollector extends SuspendLambda implements Function2<ActionListVo, Continuation2<? super UnitValue>, Object> {
    public final MyWorkoutReplaceActivity activity;
    public Object action;

    public InitDataCollector(MyWorkoutReplaceActivity activity, Continuation2<? super InitDataCollector> continuation) {
        super(2, (Continuation2<Object>) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        InitDataCollector collector = new InitDataCollector(activity, (Continuation2<Object>) continuation);
        collector.action = obj;
        return (Continuation2<UnitValue>) (Continuation2) collector;
    }

    @Override
    public final Object invoke(ActionListVo actionListVo, Continuation2<? super UnitValue> completion) {
        return ((InitDataCollector) (Object) create(actionListVo, (Continuation2<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionListVo action = (ActionListVo) this.action;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Logger2.log(PushMessageUtilsKt.decodeString("", ""));
        MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
        ReplaceActivityBinding binding = activity.getBinding();
        int i2 = action == null ? 8 : 0;
        binding.actionIcon.setVisibility(i2);
        return UnitValue.INSTANCE;
    }
}
