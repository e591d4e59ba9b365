package app.ui.listeners;

import flow.Flow;

import flow.FlowUtils;

import flow.StateFlow;

import actionedit.SearchState;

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

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$3", f = "MyWorkoutReplaceActivity.kt", l = {224}, m = "invokeSuspend", v = 2)
public final class TitleInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation2<? super UnitValue>, Object> {

    public int label;
    public final MyWorkoutReplaceActivity activity;

    public TitleInitCoroutine(MyWorkoutReplaceActivity activity, Continuation2<? super TitleInitCoroutine> obj) {
        super(2, (Continuation2<Object>) obj);
        this.activity = activity;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new TitleInitCoroutine(activity, (Continuation2<Object>) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation2<? super UnitValue> completion) {
        return ((TitleInitCoroutine) (Object) create(coroutineScope, (Continuation2<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        if (state == 0) {
            ResultUtils.throwOnFailure(obj);
            MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
            MyWorkoutReplaceActivity replaceActivity = activity;
            StateFlow<SearchState> stateFlow = replaceActivity.getViewModel().getUiState();
            Flow flow = FlowUtils.distinctUntilChanged(new TitleFlowCollector(stateFlow));
            TitleCollector collector = new TitleCollector(replaceActivity, null);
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
