/*
 * Runs one of two jobs, chosen by kind. Kind 0 plays the entrance animation of the first-reminder
 * screen. Every other kind treats target as a DelayedWorkHandler whose constraints are met: it
 * starts that work at most once and arms a ten-minute limit timer. The Object given to the
 * constructor must match the branch that kind selects, or the cast in run throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.ViewPropertyAnimator;

import layouts.ActionCandidate;

import app.work.alarm.DelayedWorkHandler;
import androidx.work.Logger;
import app.work.model.WorkId;
import app.work.timer.TimeLimitTimer;

import ralrerio.dumbbellapp.homeworkout.ui.activity.SetFirstReminderActivity;

import kotlin.reflect.KProperty;

public final class DelayedTask implements Runnable {
    /**
     * Picks the branch in run: 0 animates the reminder screen, and any other value starts delayed
     * work.
     */
    public final int kind;
    /**
     * Cast in run to SetFirstReminderActivity or DelayedWorkHandler, depending on kind.
     */
    public final Object target;

    public DelayedTask(Object start, int v) {
        kind = v;
        target = start;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Fade in the background and slide the bottom panel up from below the screen.
                SetFirstReminderActivity activity = (SetFirstReminderActivity)target;
                ViewPropertyAnimator fadeIn = activity.getBinding().backgroundView.animate().alpha(1.0f);
                fadeIn.setDuration(300L).start();
                ActionCandidate b = activity.getBinding();
                // Setting Y to the full screen height parks the panel just below the visible area
                // before it is shown, so animating translationY to 0 slides it up to its laid-out
                // position.
                float height = (activity).getResources().getDisplayMetrics().heightPixels;
                b.bottomLayout.setY(height);
                // 0 is View.VISIBLE; the panel becomes visible only after it has been moved off
                // screen.
                activity.getBinding().bottomLayout.setVisibility(0);
                ViewPropertyAnimator slideUp = activity.getBinding().bottomLayout.animate().translationY(0.0f);
                slideUp.setDuration(300L).start();
                break;
            default:
                DelayedWorkHandler handler = (DelayedWorkHandler)target;
                // State 0 means not yet started; any other value means a start already happened,
                // so later runs only log.
                if (handler.state != 0) {
                    Logger.get().debug(DelayedWorkHandler.TAG, "Already started work for " + handler.workId);
                    break;
                }
                // The state is set before startWork, so a run that arrives during or after the
                // start sees a nonzero state and does nothing.
                handler.state = 1;
                Logger.get().debug(DelayedWorkHandler.TAG, "onAllConstraintsMet for " + handler.workId);
                // If the processor accepts the work, a time limit is registered for it; otherwise
                // the handler's cleanUp runs instead.
                if (handler.dispatcher.processor.startWork(handler.token, null)) {
                    TimeLimitTimer timer = handler.dispatcher.timer;
                    WorkId workSpec = handler.workId;
                    // The timer maps and the scheduling are updated under timer.lock, so stopping
                    // an old entry and storing the new one happen as one step.
                    synchronized (timer.lock) {
                        Logger.get().debug(TimeLimitTimer.TAG, "Starting timer for " + workSpec);
                        // Called before the puts, so any earlier timer for the same work id is
                        // stopped before its map entries are replaced.
                        timer.stopTimer(workSpec);
                        TimeLimitTimer.TimerRunnable timFor = new TimeLimitTimer.TimerRunnable(timer, workSpec);
                        timer.timers.put(workSpec, timFor);
                        timer.listeners.put(workSpec, handler);
                        ((Handler) timer.scheduler.handler).postDelayed(timFor, 600000L);

                    }
                } else {
                    handler.cleanUp();
                }
        }
    }
}
