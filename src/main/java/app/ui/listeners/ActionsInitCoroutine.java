/*
 * Starts the replace screen's effect handling. It collects the view model's effects through
 * distinctUntilChanged with collectLatest, and each value is handled by an ActionsCollector. The
 * method is a two-step state machine: label 0 sets up and starts collecting, and label 1 is the
 * resume after collection returns. The CoroutineScope given to create stays in data only until the
 * collector has been built.
 */
package app.ui.listeners;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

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

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$4", f = "MyWorkoutReplaceActivity.kt", l = {230}, m = "invokeSuspend", v = 2)
public final class ActionsInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // Step to run on the next invokeSuspend: 0 to start, 1 after collection has suspended.
    public int label;
    // Holds the CoroutineScope from create; it is cleared before suspending.
    public Object data;
    public final MyWorkoutReplaceActivity activity;

    public ActionsInitCoroutine(MyWorkoutReplaceActivity activity, Continuation<? super ActionsInitCoroutine> object) {
        super(2, (Continuation<Object>) object);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ActionsInitCoroutine coroutine = new ActionsInitCoroutine(activity, (Continuation<Object>) continuation);
        coroutine.data = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((ActionsInitCoroutine) (Object) create(coroutineScope, (Continuation<Object>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.data;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(obj);
            MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
            MyWorkoutReplaceActivity replaceActivity = this.activity;
            // distinctUntilChanged drops an effect equal to the one just before it, so the same
            // effect repeated does not refresh the rows again.
            Flow flow = FlowKt.distinctUntilChanged(replaceActivity.getViewModel().getEffects());
            ActionsCollector collector = new ActionsCollector(coroutineScope, replaceActivity, null);
            // The collector already holds the scope, so the field is cleared and does not keep the
            // scope across the suspension.
            this.data = null;
            this.label = 1;
            // collectLatest cancels any block still handling the previous effect when a new one
            // arrives. Returning the suspension marker hands control back until collection
            // completes.
            if (FlowKt.collectLatest(flow, collector, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            // Rethrows the failure, if any, that collection ended with.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
