/*
 * Turns a StateFlow of search state into a Flow of query strings. Collecting it collects the
 * StateFlow through a TitleFlowEmitter, which forwards each state's query to the given collector,
 * and the suspension marker is returned when the upstream suspends.
 */
package app.ui.listeners;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
public final class TitleFlowCollector implements Flow<String> {
    public final StateFlow flow;

    public TitleFlowCollector(StateFlow stateFlow) {
        this.flow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        TitleFlowEmitter emitter = new TitleFlowEmitter<>(collector);
        Object f = flow.collect(emitter, continuation);
        if (f == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return f;
        }
        return Unit.INSTANCE;
    }
}
