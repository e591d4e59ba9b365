package app.ui.compose;

import app.theme.ComposeAppBar;
import app.ui.PromptDialogFragment;
import app.ui.ScreenLambda;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;

public final class DayStreakLambda implements oi.p_2
{
    public final int mode;
    public final Object target;
    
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
                final int intValue = (int)o2;
                final PromptDialogFragment.Companion companion = PromptDialogFragment.Companion;
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((intValue & 3) == 2 && ((q0.m_2)o).j()) {
                    ((q0.m_2)o).C();
                }
                else {
                    ComposeAppBar.showAppBar(y0.e_2.c(378621823, new ScreenLambda((PromptDialogFragment)this.target), (q0.m_2)o), (q0.m_2)o, 6);
                }
                return Zh.I_2.a;
            }
            case 0: {
                final DayStreakActivity.StreakLauncher launcher = DayStreakActivity.launcher;
                ((DayStreakActivity)this.target).Content(K8.c_2.p(1), (q0.m_2)o);
                return Zh.I_2.a;
            }
        }
    }
}
