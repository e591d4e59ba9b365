/*
 * Click handler that closes the exit screen. It returns result code 301 with the current
 * AdjustType value stored under ExitActivity.EXTRA_KEY_D.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.workout.adjust.AdjustType;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final ExitActivity activity;
    public ExitClickListener(ExitActivity a) {
        this.activity = a;

    }
    @Override
    public void onClick(View v) {
        ExitActivity.Companion companion = ExitActivity.Companion;
        // The value is read when the click happens, so the caller receives the setting in effect
        // at that moment.
        int d = AdjustType.current.value;
        Activity a = activity;
        Intent i = new Intent();
        int d2 = d;
        i.putExtra(ExitActivity.EXTRA_KEY_D, d2);
        ((Activity)a).setResult(301, i);
        (a).finish();
    }
}
