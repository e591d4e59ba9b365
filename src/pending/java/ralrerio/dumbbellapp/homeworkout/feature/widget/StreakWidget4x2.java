package ralrerio.dumbbellapp.homeworkout.feature.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import unnamed.BaseRemoteViewsWidget;
import unnamed.StreakWidgetViews;
import unnamed.xm1;

public final class StreakWidget4x2 extends BaseRemoteViewsWidget {

    @Override
    public final RemoteViews createRemoteViews(Context context, xm1 glanceId,
                                               Bundle appWidgetOptions) {
        // Landscape layout first, portrait layout second.
        return new RemoteViews(StreakWidgetViews.build4x2Views(context, glanceId, appWidgetOptions, true),
                StreakWidgetViews.build4x2Views(context, glanceId, appWidgetOptions, false));
    }
}
