/*
 * One Function2 class serving three unrelated bodies picked by kind: 0 draws the empty-state
 * composable, 1 forwards to MolocoSamplesKt.c, and any other value acts as a fold step over
 * coroutine context elements.
 */
package app.ui;

import kotlin.Unit;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoSamplesKt;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.CopyableThreadContextElement;

public final class ComposeBoolLambda implements Function2 {
    public final int kind;

    public ComposeBoolLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // When the low two bits are 2, e.g. 6 & 3 = 2, and the composer reports skipping,
                // the group is skipped; a flag of 1 gives 1 & 3 = 1 and always redraws.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    OnboardingScreensKt.showEmptyState(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                return MolocoSamplesKt.c((InterstitialAd) first, (MolocoAdError.AdCreateError) second);
            }
            default: {
                boolean found = (Boolean) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // Once the accumulator is true it stays true; otherwise the result is whether this
                // element is a CopyableThreadContextElement.
                return found || (element instanceof CopyableThreadContextElement);
            }
        }
    }
}
