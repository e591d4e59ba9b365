/*
 * Composable content in two forms, chosen by constructor. Mode 0 calls DayStreakActivity.Content
 * with the Composer from the first argument. Mode 1 shows an app bar through
 * ComposeAppBar.showAppBar, whose content is a remembered ScreenLambda wrapping a
 * PromptDialogFragment.
 */
package app.ui.compose;

import app.theme.ComposeAppBar;
import app.ui.PromptDialogFragment;
import app.ui.ScreenLambda;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;

public final class DayStreakLambda implements kotlin.jvm.functions.Function2
{
    public final int mode;
    public final Object target;
    
    /**
     * The int argument is ignored; mode is fixed at 0, so target is always the activity here.
     */
    public DayStreakLambda(final DayStreakActivity target, final int n) {
        this.mode = 0;
        this.target = target;
    }
    
    public DayStreakLambda(final PromptDialogFragment target) {
        this.mode = 1;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            default: {
                // In mode 1 the second argument is the changed mask that the skip check below
                // reads.
                final int intValue = (int)o2;
                final PromptDialogFragment.Companion companion = PromptDialogFragment.Companion;
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((intValue & 3) == 2 && ((androidx.compose.runtime.Composer)o).getSkipping()) {
                    ((androidx.compose.runtime.Composer)o).skipToGroupEnd();
                }
                else {
                    // rememberComposableLambda, keyed by 378621823, keeps one wrapper around the
                    // ScreenLambda across recompositions instead of building a new lambda on each
                    // pass.
                    ComposeAppBar.showAppBar(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(378621823, true, new ScreenLambda((PromptDialogFragment)this.target), (androidx.compose.runtime.Composer)o, 54), (androidx.compose.runtime.Composer)o, 6);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                // Mode 0 ignores the second argument and passes flags derived from 1 to Content.
                final DayStreakActivity.Companion launcher = DayStreakActivity.Companion;
                ((DayStreakActivity)this.target).Content((androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
