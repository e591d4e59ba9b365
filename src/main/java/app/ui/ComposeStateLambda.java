/*
 * Function2 that redraws OnboardingScreensKt.showStepCard for one numbered step with its annotated
 * text and instruction composable.
 */
package app.ui;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ComposeStateLambda implements Function2 {
    public final int stepNumber;
    public final AnnotatedString steps;
    public final ComposableLambdaImpl instruction;

    /**
     * changed is accepted but not kept; invoke always derives its flags from the fixed 391.
     */
    public ComposeStateLambda(int stepNumber, AnnotatedString steps, ComposableLambdaImpl instruction, int changed) {
        this.stepNumber = stepNumber;
        this.steps = steps;
        this.instruction = instruction;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // The stored ComposableLambdaImpl is cast to Function3 for showStepCard, so a value that
        // is not a Function3 throws ClassCastException here.
        OnboardingScreensKt.showStepCard(this.stepNumber, this.steps, (kotlin.jvm.functions.Function3) this.instruction, composer, CommonUtils.interleaveBits(391));
        return Unit.INSTANCE;
    }
}
