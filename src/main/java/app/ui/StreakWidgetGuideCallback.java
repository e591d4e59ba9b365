/*
 * Function2 that redraws the captured StreakWidgetGuideActivity's Content composable with flags
 * from CommonUtils.interleaveBits(1).
 */
package app.ui;

import kotlin.Unit;
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetGuideActivity;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class StreakWidgetGuideCallback implements Function2 {
    public final StreakWidgetGuideActivity mainActivity;

    /**
     * changed is not stored, and invoke ignores the incoming Integer's value as well.
     */
    public StreakWidgetGuideCallback(StreakWidgetGuideActivity streakWidgetGuideActivity, int changed) {
        this.mainActivity = streakWidgetGuideActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int stable = StreakWidgetGuideActivity.$stable;
        int i = CommonUtils.interleaveBits(1);
        this.mainActivity.Content(composer, i);
        return Unit.INSTANCE;
    }
}
