/*
 * A Runnable that carries out one UI step on its activity according to kind: dismissing the debug
 * dialog, setting the pending recheck flag on the reminder screen, or starting the success view on
 * the guide success screen. The owner must be the activity type that its kind expects.
 */
package app.debug.actions;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideSuccessActivity;

import kotlin.reflect.KProperty;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final AppCompatActivity owner;

    public DelayedTask(final AppCompatActivity owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public void run() {
        switch (this.kind) {
            case 0: {
                final DebugActivityNew debugActivityNew = (DebugActivityNew)((Object)this.owner);
                debugActivityNew.dismissDialog();
                return;
            }
            case 1: {
                ((ReminderSetActivity2)this.owner).pendingRecheck = true;
                return;
            }
            default: {
                final KProperty[] properties = NewUserGuideSuccessActivity.delegatedProperties;
                ((NewUserGuideSuccessActivity)this.owner).getBinding().successView.start();
                return;
            }
        }

    }

}
