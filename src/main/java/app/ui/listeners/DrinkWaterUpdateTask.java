/*
 * Runnable queued after a drink is logged. It redraws the water summary and, 300 ms later, posts a
 * RefreshAction.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

import app.ui.events.RefreshAction;

import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity;

public final class DrinkWaterUpdateTask implements Runnable {
    public final DrinkWaterActivity activity;
    public final int position;
    public DrinkWaterUpdateTask(DrinkWaterActivity a, int p) {
        this.activity = a;
        this.position = p;
    }

    @Override
    public void run() {
        DrinkWaterActivity a = activity;
        int pos = position;
        try {
            // drunkCount itself is not changed here. The summary is drawn as one more than it, so
            // 4 stored gives 5 shown. position is passed as the second argument.
            DrinkWaterActivity.updateSummary(a, a.drunkCount + 1, pos);
            // RefreshAction with kind 1 runs on the main looper 300 ms after this redraw.
            new Handler(Looper.getMainLooper()).postDelayed(new RefreshAction(a, 1), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
