/*
 * A Runnable whose mode chooses the work done on the stored target. Mode 0 makes a static SDK
 * call, and mode 1 calls the target's a() method. Mode 2 refreshes the daily fragment's step view,
 * and other modes invoke the target as a Kotlin Function0.
 */
package app.dispatch;

import app.exercise.ui.MyDailyFragment;

import ralrerio.dumbbellapp.homeworkout.view.DailyStepView;

public final class UiRefreshTask implements Runnable {
    public final int mode;
    public final Object target;

    public UiRefreshTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.inmobi.media.W1_2.a((com.inmobi.media.W1_2) this.target);
                return;
            case 1:
                ((H3.k_2.a_2) this.target).a();
                return;
            case 2:
                MyDailyFragment fragment = (MyDailyFragment) this.target;
                DailyStepView dailyStepView = fragment.stepView;
                // stepView can be null, and then the run refreshes nothing.
                if (dailyStepView != null) {
                    dailyStepView.refreshUi();
                    return;
                }
                return;
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
        }
    }
}
