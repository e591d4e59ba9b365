/*
 * Function2 that draws the summary panel composable, or skips its group when the flag's low two
 * bits are 2 and the composer is skipping.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeEmptyLambda implements Function2 {
    public ComposeEmptyLambda() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int intValue = (Integer) second;
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            OnboardingScreensKt.showSummaryPanel(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
