/*
 * Handles the end of a water-drinking action. It logs the drink, then posts a DrinkWaterUpdateTask
 * to the main thread to redraw the summary.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

import app.workout.ui3.ActionCallback;

import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity;

public final class DrinkWaterCompleteCallback implements ActionCallback {
    public final DrinkWaterActivity activity;
    public final int position;
    public DrinkWaterCompleteCallback(DrinkWaterActivity a, int p) {
        this.activity = a;
        this.position = p;
    }
    @Override
    public void onFinished() {
        DrinkWaterActivity a = activity;
        try {
            // The drink is logged before the UI update is queued, so the update runs after the
            // record call.
            DrinkWaterActivity.logDrink(a);
            int position = DrinkWaterCompleteCallback.this.position;
            // Posting through a main-looper Handler runs the UI update on the main thread,
            // whichever thread calls onFinished.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            DrinkWaterUpdateTask r = new DrinkWaterUpdateTask(a, position);
            mainHandler.post(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
