/*
 * Groups a step detector's state into public mutable fields with no behaviour. The outer object
 * holds arrays, timers and flags. The nested Config, Peak and PeakHistory types hold counters,
 * single peaks, and a list of peaks with a base time.
 */
package app.steps;

import java.util.LinkedList;

public final class StepDetectorState {
    /**
     * A mutable holder with public fields. Config.counter starts at -1, and every other number starts
     * at 0 or null.
     */
    public static final class Config {
        public int counter = -1;
        public int steps;
        public int durationMs;
        public int fallbackMs;
        public int totalZeroMs;
    }

    public static final class Peak {
        public float value;
        public long time;
        public int direction;
    }

    public static final class PeakHistory {
        /**
         * Starts as null; code that fills a PeakHistory must create the list itself.
         */
        public LinkedList<Peak> peaks;
        public long baseTime;
    }

    public int index;
    public float[] weights;
    public float offset;
    public float sensitivity;
    public int peakCount;
    public long time;
    public boolean stepping;
    public long start;
    public long lastStepTime;
    public long pendingMs;
    public float[] lastDiff;
    public float[][] extremes;
    public float[] lastDirection;
    public int skippedCount;
    public float[] lastValue;
    public boolean useSoft;
    public PeakHistory history;
}
