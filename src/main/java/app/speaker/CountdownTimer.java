/*
 * A process-wide singleton that owns the java.util.Timer driving CountdownTask. The enabled field
 * decides whether restartTimer schedules anything. The running field is set when a timer is
 * started and cleared when it is dropped. CountdownTask advances secondsElapsed from the timer
 * thread.
 */
package app.speaker;

import java.util.Timer;

public final class CountdownTimer {
    public static CountdownTimer instance;
    public boolean enabled = false;
    public boolean running = false;
    public int secondsElapsed;
    public Timer timer;

    /**
     * Creates the single instance lazily, taking the class lock only while it is still null.
     */
    public static CountdownTimer getInstance() {
        if (instance == null) {
            synchronized (CountdownTimer.class) {
                if (instance == null) {
                    instance = new CountdownTimer();
                }
            }
        }
        return instance;
    }

    /** Stops the timer; {@link #restartTimer} starts it again (the count is kept). */
    public final void cancel() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            this.timer = null;
        }
        this.running = false;
    }

    /** Whether the timer has been started and ticks. */
    public boolean isRunning() {
        return running;
    }

    /**
     * Always drops any existing timer first, so at most one task ticks. When enabled is false, the
     * timer stays stopped. The first tick comes after 1000 ms and repeats every 1000 ms.
     * secondsElapsed is not reset.
     */
    public final void restartTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer.purge();
            this.timer = null;
            this.running = false;
        }
        if (this.enabled) {
            Timer timer2 = new Timer();
            this.timer = timer2;
            this.running = true;
            timer2.schedule(new CountdownTask(this), 1000, 1000);
        }
    }
}
