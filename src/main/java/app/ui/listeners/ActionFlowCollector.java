/*
 * Turns a StateFlow of search state into a Flow of selected actions. Collecting it collects the
 * wrapped StateFlow through an ActionFlowEmitter, which hands each state's selected action to the
 * given collector.
 */
package app.ui.listeners;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.data.vo.ActionListVo;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
public final class ActionFlowCollector implements Flow<ActionListVo> {
    public final StateFlow flow;

    public ActionFlowCollector(StateFlow stateFlow) {
        this.flow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ActionFlowEmitter emitter = new ActionFlowEmitter<>(collector);
        Object f = flow.collect(emitter, continuation);
        // The suspension marker is passed straight up so the calling coroutine stays suspended;
        // any other result becomes Unit.
        if (f == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return f;
        }
        return Unit.INSTANCE;
    }
}
