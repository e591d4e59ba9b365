/*
 * A timer task that CountdownTimer schedules once a second. Each run advances the shared
 * secondsElapsed and posts it, with the current timer mode, as an IntPair on the default EventBus.
 * Once the count passes its limit, it stops and discards the owner's timer instead.
 */
package app.speaker;

import app.params.PushMessageUtilsKt;
import app.state.IntPair;
import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final CountdownTimer owner;

    public CountdownTask(CountdownTimer owner) {
        this.owner = owner;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        CountdownTimer countdownTimer = this.owner;
        int elapsed = countdownTimer.secondsElapsed + 1;
        countdownTimer.secondsElapsed = elapsed;
        // Beyond 1800000 seconds no event is posted. The owner is marked not running, and its
        // timer is cancelled, purged and cleared.
        if (elapsed <= 1800000) {
            org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
            int seconds = countdownTimer.secondsElapsed;
            int mode = PushMessageUtilsKt.timerMode;
            IntPair event = new IntPair();
            event.first = seconds;
            event.second = mode;
            eventBus.post(event);
            return;
        }
        countdownTimer.running = false;
        Timer timer = countdownTimer.timer;
        if (timer != null) {
            timer.cancel();
            countdownTimer.timer.purge();
            countdownTimer.timer = null;
        }
    }
}
