package app.ui.listeners;

import flow.Flow;

import flow.FlowCollector;

import flow.StateFlow;

import androidx.lifecycle.data.vo.ActionListVo;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import base.UnitValue;

public final class ActionFlowCollector implements Flow<ActionListVo> {
    public final StateFlow flow;

    public ActionFlowCollector(StateFlow stateFlow) {
        this.flow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        ActionFlowEmitter emitter = new ActionFlowEmitter<>(collector);
        Object f = flow.collect(emitter, continuation);
        if (f == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return f;
        }
        return UnitValue.INSTANCE;
    }
}
