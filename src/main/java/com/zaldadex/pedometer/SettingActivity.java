package com.zaldadex.pedometer;

/**
 * Bridge to the device's built-in motion step detector ("Type1" in the service log): configured
 * with the user's height (cm), weight (kg) and sensitivity, it counts steps on its own and is
 * polled by {@code CounterService}. No such detector library is available to this build, so
 * {@link #enabled} is false and the service counts with the step sensors or its own accelerometer
 * detector instead; the service calls nothing here while {@link #enabled} is false.
 */
public final class SettingActivity {

    /** Whether the built-in detector is available. */
    public static final boolean enabled = false;

    private boolean configured;
    private boolean started;

    /** Sets the body data and the sensitivity level the detector counts with. */
    public void configure(int heightCm, int weightKg, int level) {
        requireAvailable();
        configured = true;
    }

    public void start() {
        requireAvailable();
        if (!configured) {
            throw new IllegalStateException("configure first");
        }
        started = true;
    }

    public void close() {
        started = false;
    }

    /** The detector's step total after {@code seconds} of counting, given the last total. */
    public long computeSteps(int seconds, int lastSteps) {
        requireAvailable();
        return lastSteps;
    }

    /** The detector's current step total. */
    public long getSteps() {
        requireAvailable();
        return 0L;
    }

    private static void requireAvailable() {
        if (!enabled) {
            throw new IllegalStateException("no built-in step detector in this build");
        }
    }
}
