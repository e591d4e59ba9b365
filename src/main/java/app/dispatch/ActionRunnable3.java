/*
 * Deferred action: a Runnable that holds one receiver and an integer selector, and on run() casts
 * the receiver to the type that selector expects and makes a single call on it. Whoever builds it
 * must pair kind with a matching target, because a mismatched pair fails with ClassCastException
 * only when run() executes.
 */
package app.dispatch;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import tasks.QueuedAction;

/** Runnable whose body is picked by a small integer constant bound per call site. */
public final class ActionRunnable3 implements Runnable {
    /**
     * Selects the branch in run(); 0 to 3 have their own cases, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.inmobi.media.a2_2.f((com.inmobi.media.a2_2) target);
                break;
            case 1:
                com.inmobi.media.l1_2.c((com.inmobi.media.l1_2) target);
                break;
            case 2: {
                MyWorkoutInstructionActivity activity = (MyWorkoutInstructionActivity) target;
                // The workout is read from the activity when run() executes, not when the runnable
                // was built, so the start handler gets the current one.
                activity.onStartClick(activity.getWorkout());
                break;
            }
            case 3: {
                com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback callback = (com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback) target;
                callback.getClass();
                break;
            }
            default:
                // Any kind outside 0 to 3 must come with a QueuedAction target.
                QueuedAction.perform((QueuedAction) target);
                break;
        }
    }
}
