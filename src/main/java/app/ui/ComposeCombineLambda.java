/*
 * Function2 with two bodies chosen by kind: 0 draws the progress dots composable under the usual
 * skip check, and any other value merges one coroutine context element into an accumulated
 * context.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.CopyableThreadContextElement;

public final class ComposeCombineLambda implements Function2 {
    public final int kind;

    public ComposeCombineLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    OnboardingScreensKt.showProgressDots(composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineContext context = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // Copyable elements are added as copyForChild copies and others as they are, so
                // folding A and then a copyable B yields context plus A plus B.copyForChild().
                return element instanceof CopyableThreadContextElement ? context.plus(((CopyableThreadContextElement) element).copyForChild()) : context.plus(element);
            }
        }
    }
}
