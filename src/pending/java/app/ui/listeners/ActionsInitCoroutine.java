package app.ui.listeners;

import flow.Flow;

import flow.FlowUtils;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import app.params.PushMessageUtilsKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.DebugMetadata;

import suspend.SuspendLambda;

import functions.Function2;

import base.ResultUtils;

import base.UnitValue;

import async.CoroutineScope;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$4", f = "MyWorkoutReplaceActivity.kt", l = {230}, m = "invokeSuspend", v = 2)
public final class ActionsInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation2<? super UnitValue>, Object> {

    public int label;
    public Object data;
    public final MyWorkoutReplaceActivity activity;

    public ActionsInitCoroutine(MyWorkoutReplaceActivity activity, Continuation2<? super ActionsInitCoroutine> object) {
        super(2, (Continuation2<Object>) object);
        this.activity = activity;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        ActionsInitCoroutine coroutine = new ActionsInitCoroutine(activity, (Continuation2<Object>) continuation);
        coroutine.data = obj;
        return (Continuation2<UnitValue>) (Continuation2) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation2<? super UnitValue> completion) {
        return ((ActionsInitCoroutine) (Object) create(coroutineScope, (Continuation2<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.data;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultUtils.throwOnFailure(obj);
            MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
            MyWorkoutReplaceActivity replaceActivity = this.activity;
            Flow flow = FlowUtils.distinctUntilChanged(replaceActivity.getViewModel().viewModel);
            ActionsCollector collector = new ActionsCollector(coroutineScope, replaceActivity, null);
            this.data = null;
            this.label = 1;
            if (FlowUtils.collectLatest(flow, collector, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            ResultUtils.throwOnFailure(obj);
        }
        return UnitValue.INSTANCE;
    }
}
