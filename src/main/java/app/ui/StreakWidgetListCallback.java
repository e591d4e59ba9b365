/*
 * Function2 that redraws the captured StreakWidgetListActivity's Content composable with flags
 * from CommonUtils.interleaveBits(1).
 */
package app.ui;

import kotlin.Unit;
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetListActivity;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class StreakWidgetListCallback implements Function2 {
    public final StreakWidgetListActivity mainActivity;

    /**
     * changed is not stored, and invoke ignores the incoming Integer's value as well.
     */
    public StreakWidgetListCallback(StreakWidgetListActivity streakWidgetListActivity, int changed) {
        this.mainActivity = streakWidgetListActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int stable = StreakWidgetListActivity.$stable;
        int i = CommonUtils.interleaveBits(1);
        this.mainActivity.Content(composer, i);
        return Unit.INSTANCE;
    }
}
