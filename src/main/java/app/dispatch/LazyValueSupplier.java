/*
 * A no-argument function that, by mode, computes a value or performs a screen action on its stored
 * target. Modes 0 and 1 return values from SDK or library helpers. Mode 2 shows the sync status
 * dialog on the debug activity. Any other mode tries to pin the 2x2 streak widget from the widget
 * list screen. Both action modes return Unit.
 */
package app.dispatch;

import android.content.Intent;

import app.debugmenu.DebugSyncStatusListener;
import app.debugmenu.SyncStatusDialog;
import app.ui.StreakWidgetUpdater;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidget2x2;
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetGuideActivity;
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetListActivity;

public final class LazyValueSupplier implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final int mode;

    public LazyValueSupplier(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // oi.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return com.inmobi.media.U_2.b((com.inmobi.media.U_2) this.target);
            case 1:
                kj.d_2 instance = kj.d_2.n;
                return kj.d_2.b_2.a(((F5.b_2) this.target).f);
            case 2:
                DebugActivityNew activity = (DebugActivityNew) this.target;
                // The listener is built from the activity with mode 3 and handed to a new dialog,
                // which is shown at once.
                DebugSyncStatusListener callback = new DebugSyncStatusListener(activity, 3);
                new SyncStatusDialog(activity, callback).show();
                return kotlin.Unit.INSTANCE;
            default:
                // In the default mode, the target must be a StreakWidgetListActivity, or the cast
                // throws.
                StreakWidgetListActivity listActivity = (StreakWidgetListActivity) this.target;
                // Show the guide only when no streak widget has been added yet
                if (!StreakWidgetUpdater.INSTANCE.requestPinWidget(listActivity, StreakWidget2x2.class)) {
                    listActivity.startActivity(new Intent(listActivity, StreakWidgetGuideActivity.class));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
