package app.ui.listeners;

import flow.Flow;

import flow.FlowCollector;

import flow.StateFlow;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import base.UnitValue;

public final class TitleFlowCollector implements Flow<String> {
    public final StateFlow flow;

    public TitleFlowCollector(StateFlow stateFlow) {
        this.flow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        TitleFlowEmitter emitter = new TitleFlowEmitter<>(collector);
        Object f = flow.collect(emitter, continuation);
        if (f == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return f;
        }
        return UnitValue.INSTANCE;
    }
}
