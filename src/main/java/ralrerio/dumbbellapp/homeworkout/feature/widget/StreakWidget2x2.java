/*
 * Supplies the 2x2 streak widget's views by having the shared updater build two layouts from the
 * same streak data and options, which Android picks between by orientation.
 */
package ralrerio.dumbbellapp.homeworkout.feature.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.ui.AbstractStreakWidget;
import app.ui.StreakWidgetUpdater;
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils;

public final class StreakWidget2x2 extends AbstractStreakWidget {

    /**
     * Only the final flag differs between the two builds.
     */
    @Override
    public final RemoteViews buildRemoteViews(Context context, DayStreakUtils.StreakData glanceId,
                                               Bundle appWidgetOptions) {
        // Landscape layout first, portrait layout second.
        return new RemoteViews(StreakWidgetUpdater.INSTANCE.buildStreak2x2Views(context, glanceId, appWidgetOptions, true),
                StreakWidgetUpdater.INSTANCE.buildStreak2x2Views(context, glanceId, appWidgetOptions, false));
    }
}
