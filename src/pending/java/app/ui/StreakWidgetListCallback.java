package app.ui;

import kotlin.Unit;
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetListActivity;

import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class StreakWidgetListCallback implements TwoArgFunction {
    public final StreakWidgetListActivity mainActivity;

    public StreakWidgetListCallback(StreakWidgetListActivity streakWidgetListActivity, int changed) {
        this.mainActivity = streakWidgetListActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int stable = StreakWidgetListActivity.$stable;
        int i = CommonUtils.interleaveBits(1);
        this.mainActivity.ScreenContent(i, composer);
        return Unit.INSTANCE;
    }
}
