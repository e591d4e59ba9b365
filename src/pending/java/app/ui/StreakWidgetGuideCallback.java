package app.ui;

import kotlin.Unit;
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetGuideActivity;

import function.TwoArgFunction;

import runtime.ComposeContext;

import app.util.CommonUtils;

public final class StreakWidgetGuideCallback implements TwoArgFunction {
    public final StreakWidgetGuideActivity mainActivity;

    public StreakWidgetGuideCallback(StreakWidgetGuideActivity streakWidgetGuideActivity, int changed) {
        this.mainActivity = streakWidgetGuideActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        int stable = StreakWidgetGuideActivity.$stable;
        int i = CommonUtils.interleaveBits(1);
        this.mainActivity.ScreenContent(i, composer);
        return Unit.INSTANCE;
    }
}
