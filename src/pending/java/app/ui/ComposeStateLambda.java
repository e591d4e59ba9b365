package app.ui;

import kotlin.Unit;
import composable.ComposableBlock;

import function.TwoArgFunction;

import graphics.StepGraphic;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class ComposeStateLambda implements TwoArgFunction {
    public final int stepNumber;
    public final StepGraphic steps;
    public final ComposableBlock instruction;

    public ComposeStateLambda(int stepNumber, StepGraphic steps, ComposableBlock instruction, int changed) {
        this.stepNumber = stepNumber;
        this.steps = steps;
        this.instruction = instruction;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        OnboardingScreensKt.showStepCard(this.stepNumber, this.steps, this.instruction, composer, CommonUtils.interleaveBits(391));
        return Unit.INSTANCE;
    }
}
