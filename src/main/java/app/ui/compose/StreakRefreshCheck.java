/*
 * Handles a click on the streak screen button. Clicks within one second of StreakWidgetUpdater's
 * last pin request time are ignored. Otherwise it picks a tracking value from the button type in
 * the UI state, records it through PremiumState.track, and sends StreakEvent.Click to the
 * activity's view model.
 */
package app.ui.compose;

import android.os.SystemClock;

import app.params.PushMessageUtilsKt;
import app.premium.PremiumState;
import app.ui.StreakWidgetUpdater;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakEvent;
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel;

import androidx.compose.runtime.MutableState;

public final class StreakRefreshCheck implements kotlin.jvm.functions.Function0
{
    public final MutableState uiState;
    public final DayStreakActivity activity;
    
    public StreakRefreshCheck(final DayStreakActivity activity, final MutableState uiState) {
        this.activity = activity;
        this.uiState = uiState;
    }
    
    @Override
    public final Object invoke() {
        // For example, a last time of 5000 and an uptime of 5800 give a gap of 800, so the click
        // is dropped; an uptime of 6000 lets it through.
        final DayStreakActivity.Companion launcher = DayStreakActivity.Companion;
        // Act only if at least a second has passed since the last recorded click.
        if (SystemClock.uptimeMillis() - StreakWidgetUpdater.INSTANCE.getLastPinRequestTime() >= 1000L) {
            final String buttonSignature;
            // The button type is read at click time. Ordinals 0, 1 and 2 each map to their own
            // tracking value, and any other ordinal throws NoWhenBranchMatchedException before
            // anything is tracked.
            switch (((StreakUiState)this.uiState.getValue()).getButtonType().ordinal()) {
                default: {
                    throw new kotlin.NoWhenBranchMatchedException();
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
            // Tracking comes before the view-model event, so the event is recorded even if
            // handling the click later throws.
            PremiumState.INSTANCE.track(PushMessageUtilsKt.decodeString("", ""), buttonSignature);
            this.activity.getViewModel().onEvent(StreakEvent.Click.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
