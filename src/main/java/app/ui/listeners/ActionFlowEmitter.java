/*
 * Forwards each upstream search state to a downstream collector as its selected action, written as
 * a resumable state machine. With label 0, emit maps the value and emits it. If the downstream
 * emit suspends, the local continuation later re-enters emit at label 1, and that path only checks
 * the stored result.
 */
package app.ui.listeners;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.lifecycle.data.vo.ActionListVo;

import actionedit.SearchState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.params.PushMessageUtilsKt;

import kotlin.ResultKt;

import kotlin.Unit;
public final class ActionFlowEmitter<T> implements FlowCollector {
    public final FlowCollector downstream;

    public ActionFlowEmitter(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Per-call state for emit: it keeps the resume result and the step label, and on resume
        // calls emit again with itself and a null value.
        @DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$2$invokeSuspend$$inlined$map$1$2", f = "MyWorkoutReplaceActivity.kt", l = {50}, m = "emit", v = 2)
        final class ActionEmitContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public ActionEmitContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                // Setting the top bit marks this continuation as resuming, so emit reuses it
                // instead of wrapping it in a new one.
                this.label |= 0x80000000;
                return ActionFlowEmitter.this.emit(null, this);
            }
        }
        ActionEmitContinuation continuation2;
        // Reuse the caller's continuation when resuming, otherwise start a new one
        reuse: {
            if (ActionEmitContinuation.class.isInstance(continuation)) {
                continuation2 = (ActionEmitContinuation) (Object) continuation;
                int i = continuation2.label;
                if ((i & 0x80000000) != 0) {
                    // Subtracting Integer.MIN_VALUE clears the top bit: a label of 0x80000001
                    // becomes 1, the step to resume at.
                    continuation2.label = i - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            // A first call, or a continuation of another class, gets a fresh holder at label 0
            // that completes into the caller.
            continuation2 = new ActionEmitContinuation(continuation);
        }
        Object obj4 = continuation2.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i2 = continuation2.label;
        if (i2 == 0) {
            ResultKt.throwOnFailure(obj4);
            // obj must be a SearchState here; on resume obj is null, but resumes never reach this
            // branch.
            ActionListVo selectedAction = ((SearchState) obj).getSelectedAction();
            // The label moves to 1 before emitting, so a resumed call lands in the else branch
            // rather than emitting again.
            continuation2.label = 1;
            if (downstream.emit(selectedAction, continuation2) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            // A label other than 0 or 1 cannot occur normally and ends in IllegalStateException.
            if (i2 != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            // Rethrows a failure that the downstream emit completed with.
            ResultKt.throwOnFailure(obj4);
        }
        return Unit.INSTANCE;
    }
}
