package app.ui.compose;

import android.os.SystemClock;

import app.params.PushMessageUtilsKt;
import app.premium.PremiumState;
import app.ui.StreakWidgetUpdater;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakEvent;
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel;

import q0.s0_2;

public final class StreakRefreshCheck implements oi.a_2
{
    public final s0_2 uiState;
    public final DayStreakActivity activity;
    
    public StreakRefreshCheck(final DayStreakActivity activity, final s0_2 uiState) {
        this.activity = activity;
        this.uiState = uiState;
    }
    
    @Override
    public final Object invoke() {
        final DayStreakActivity.StreakLauncher launcher = DayStreakActivity.launcher;
        // Act only if at least a second has passed since the last recorded click.
        if (SystemClock.uptimeMillis() - StreakWidgetUpdater.lastClickTime >= 1000L) {
            final String buttonSignature;
            switch (((StreakUiState)this.uiState.getValue()).status.ordinal()) {
                default: {
                    throw new Zh.n_2();
                }
                case 2: {
                    buttonSignature = PushMessageUtilsKt.decodeString("", "");
                    break;
                }
                case 0: {
                    buttonSignature = PushMessageUtilsKt.decodeString("", "");
                    break;
                }
                case 1: {
                    buttonSignature = PushMessageUtilsKt.decodeString("", "");
                    break;
                }
            }
            PremiumState.INSTANCE.track(PushMessageUtilsKt.decodeString("", ""), buttonSignature);
            ((StreakViewModel)this.activity.viewModel.getValue()).onEvent(StreakEvent.Click.INSTANCE);
        }
        return Zh.I_2.a;
    }
}
