/*
 * Keeps the replace screen's title in step with the search query. TitleFlowCollector maps the UI
 * state flow to its query; the result goes through FlowUtils.distinctUntilChanged and is collected
 * with FlowUtils.collectLatest into TitleCollector. Label 0 builds the chain and starts it, and
 * label 1 is the resume path after collection returns.
 */
package app.ui.listeners;

import kotlinx.coroutines.flow.Flow;

import flow.FlowUtils;

import kotlinx.coroutines.flow.StateFlow;

import actionedit.SearchState;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import app.params.PushMessageUtilsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$3", f = "MyWorkoutReplaceActivity.kt", l = {224}, m = "invokeSuspend", v = 2)
public final class TitleInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // 0 before collecting; 1 after collection has started and possibly suspended.
    public int label;
    public final MyWorkoutReplaceActivity activity;

    public TitleInitCoroutine(MyWorkoutReplaceActivity activity, Continuation<? super TitleInitCoroutine> obj) {
        super(2, (Continuation<Object>) obj);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope is dropped, because nothing here needs it.
        return (Continuation<Unit>) (Continuation) new TitleInitCoroutine(activity, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((TitleInitCoroutine) (Object) create(coroutineScope, (Continuation<Object>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        if (state == 0) {
            ResultKt.throwOnFailure(obj);
            MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
            MyWorkoutReplaceActivity replaceActivity = activity;
            StateFlow<SearchState> stateFlow = replaceActivity.getViewModel().getUiState();
            Flow flow = FlowUtils.distinctUntilChanged(new TitleFlowCollector(stateFlow));
            TitleCollector collector = new TitleCollector(replaceActivity, null);
            // Moving to label 1 first makes a resumed call check the result instead of collecting
            // again.
            this.label = 1;
            if (FlowUtils.collectLatest(flow, collector, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            // Any label other than 0 or 1 throws IllegalStateException.
            if (state != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            // Rethrows a failure that the collection completed with.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
