package app.steps;

import java.util.LinkedList;

public final class StepDetectorState {
    /**
     * A mutable holder with public fields. Config.mode starts at -1, and every other number starts
     * at 0 or null.
     */
    public static final class Config {
        public int mode = -1;
        public int minSteps;
        public int maxSteps;
        public int minInterval;
        public int maxInterval;
    }

    public static final class Entry {
        public float value;
        public long timestamp;
        public int index;
    }

    public static final class Window2 {
        public LinkedList<Entry> entries;
        public long windowStart;
    }

    public int index;
    public float[] samples;
    public float peak;
    public float threshold;
    public int sampleCount;
    public long time;
    public boolean stepping;
    public long startTime;
    public long lastStepTime;
    public long lastTime;
    public float[] gravity;
    public float[][] matrix;
    public float[] magnitudes;
    public int stepCount;
    public float[] filtered;
    public boolean active;
    public Window2 window;
}
