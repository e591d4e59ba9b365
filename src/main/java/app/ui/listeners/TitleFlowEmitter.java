/*
 * Maps each upstream search state to its query string and emits it downstream, as a resumable
 * state machine. Label 0 maps and emits. If the downstream emit suspends, the local continuation
 * later re-enters emit at label 1, which only checks the result.
 */
package app.ui.listeners;

import kotlinx.coroutines.flow.FlowCollector;

import actionedit.SearchState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.params.PushMessageUtilsKt;

import kotlin.ResultKt;

import kotlin.Unit;
public final class TitleFlowEmitter<T> implements FlowCollector {
    public final FlowCollector downstream;

    public TitleFlowEmitter(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Per-call holder for the resume result and the step label; resuming calls emit again with
        // this holder and a null value.
        @DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$3$invokeSuspend$$inlined$map$1$2", f = "MyWorkoutReplaceActivity.kt", l = {50}, m = "emit", v = 2)
        final class TitleEmitContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public TitleEmitContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                // The top bit tells emit that this is a resume of its own holder.
                this.label |= 0x80000000;
                return TitleFlowEmitter.this.emit(null, this);
            }
        }
        TitleEmitContinuation continuation2;
        // Reuse the caller's continuation when resuming, otherwise start a new one
        reuse: {
            if (TitleEmitContinuation.class.isInstance(continuation)) {
                continuation2 = (TitleEmitContinuation) (Object) continuation;
                int i2 = continuation2.label;
                if ((i2 & 0x80000000) != 0) {
                    // Clears the top bit: 0x80000001 minus Integer.MIN_VALUE gives 1.
                    continuation2.label = i2 - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            // New calls get a fresh holder at label 0, chained to the caller's continuation.
            continuation2 = new TitleEmitContinuation(continuation);
        }
        Object obj4 = continuation2.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = continuation2.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj4);
            // The cast requires a SearchState; obj is null only on resume, and a resume skips this
            // branch.
            String query = ((SearchState) obj).getQuery();
            // The label is set before emitting, so a resume does not emit the same query twice.
            continuation2.label = 1;
            if (downstream.emit(query, continuation2) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (i != 1) {
                // Labels other than 0 and 1 are rejected with IllegalStateException.
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            ResultKt.throwOnFailure(obj4);
        }
        return Unit.INSTANCE;
    }
}
